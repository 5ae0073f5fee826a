package com.tordeno.android.golfer.api.resortsuite.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The folio of one billing period: its charged items and the payments made on it.
 */
public class ResortSuiteBillingStatement {

    @SerializedName("items")
    public ArrayList<ResortSuiteFolioItem> items;

    @SerializedName("payments")
    public ArrayList<ResortSuiteFolioPayment> payments;
}
