/*
 * Gson model of a spa availability reply, a list held under the availabilities key.
 */
package com.tordeno.android.golfer.api.resortsuite.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResortSuiteSpaServiceAvailabilities {

    @SerializedName("availabilities")
    public ArrayList<ResortSuiteSpaServiceAvailability> availabilities;
}
