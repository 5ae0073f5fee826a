/*
 * Gson model of one spa location, read from its location_id and location_name keys.
 */
package com.tordeno.android.golfer.api.resortsuite.models;

import com.google.gson.annotations.SerializedName;

public class ResortSuiteSpaLocation {

    @SerializedName("location_id")
    public String locationId;

    @SerializedName("location_name")
    public String locationName;
}
