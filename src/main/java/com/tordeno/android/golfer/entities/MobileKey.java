package com.tordeno.android.golfer.entities;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tordeno.android.util.Common;

import java.util.ArrayList;

/**
 * A mobile key the club issued to one golfer's device, as the mobile key call returns it. It is
 * kept in the app's preferences for the door-lock SDK.
 */
public class MobileKey {

    private static final String PREFERENCES = "mobile_keys";

    @SerializedName("key")
    public String key;

    @SerializedName("doors")
    public ArrayList<String> doors;

    @SerializedName("expires_at")
    public long expiresAt;

    /**
     * Stores the key under the signed-in golfer's id, replacing any key saved before.
     */
    public void saveForGolfer(Context context) {
        preferences(context).edit().clear()
                .putString(Common.getMemberID(context), new Gson().toJson(this))
                .apply();
    }

    public static void clearSavedKey(Context context) {
        preferences(context).edit().clear().apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
