/*
 * Gson model of one spa treatment as a spa services reply lists it, keyed by spa_item_id.
 */
package com.tordeno.android.golfer.api.resortsuite.models;

import com.google.gson.annotations.SerializedName;

public class ResortSuiteSpaService {

    @SerializedName("spa_item_id")
    public String spaItemId;

    @SerializedName("item_name")
    public String itemName;

    /**
     * The length of a treatment in minutes.
     */
    @SerializedName("duration")
    public int duration;
}
