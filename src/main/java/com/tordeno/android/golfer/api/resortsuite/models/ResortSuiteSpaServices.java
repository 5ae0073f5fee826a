/*
 * Gson model of the spa services reply, a list under spa_services.
 */
package com.tordeno.android.golfer.api.resortsuite.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResortSuiteSpaServices {

    @SerializedName("spa_services")
    public ArrayList<ResortSuiteSpaService> spaServices;
}
