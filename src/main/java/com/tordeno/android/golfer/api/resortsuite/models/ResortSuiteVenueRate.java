package com.tordeno.android.golfer.api.resortsuite.models;

import com.google.gson.annotations.SerializedName;

/**
 * A venue (hotel) and the rate to search its rooms at.
 */
public class ResortSuiteVenueRate {

    @SerializedName("venue_id")
    public String venueId;

    @SerializedName("rate_type")
    public String rateType;
}
