package com.tordeno.android.golfer.aspen.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The dependents on the member's house account
 */
public class AspenDependentsResponse {

    @SerializedName("dependents")
    public ArrayList<AspenDependent> dependents;
}
