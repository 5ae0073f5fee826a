package com.tordeno.android.golfer.sharemobilekey.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a shared link matched when the app was opened from it, queued under
 * "fingerprint_response" until the home screen handles it.
 */
public class FingerprintMatchResponse implements Serializable {

    public enum FingerprintMatchType {
        @SerializedName("mobile_key") MOBILE_KEY,
        @SerializedName("share_this_club") SHARE_THIS_CLUB,
        @SerializedName("guest_pass") GUEST_PASS
    }

    @SerializedName("matchType")
    public FingerprintMatchType matchType;
}
