/*
 * Holds two Gson-mapped strings, an integration value and a button title, without logic.
 */
package com.tordeno.android.golfer.propertymanagement.models;

import com.google.gson.annotations.SerializedName;

public class PropertyManagementSettings {

    @SerializedName("integration")
    public String integration;

    @SerializedName("buttonTitle")
    public String buttonTitle;
}
