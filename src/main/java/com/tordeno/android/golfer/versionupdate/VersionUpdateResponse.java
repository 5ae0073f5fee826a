package com.tordeno.android.golfer.versionupdate;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to the version check: success is true when a newer version is out, at url.
 */
public class VersionUpdateResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("url")
    public String url;
}
