package com.tordeno.android.golfer.api.resortsuite.models;

import com.google.gson.annotations.SerializedName;

/**
 * The spa locations, with the guest's session when one was asked for.
 */
public class ResortSuiteSpaLocationsWithSession extends ResortSuiteSpaLocations {

    @SerializedName("session")
    public ResortSuiteSession session;
}
