/*
 * Gson model of the spa locations reply, a list under the spa_locations key.
 */
package com.tordeno.android.golfer.api.resortsuite.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResortSuiteSpaLocations {

    @SerializedName("spa_locations")
    public ArrayList<ResortSuiteSpaLocation> spaLocations;
}
