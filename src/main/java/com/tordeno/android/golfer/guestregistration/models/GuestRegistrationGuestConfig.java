/*
 * Represents one guest attribute type read from JSON: its name and its selectable options. Only
 * the name travels through the Parcel, so options is null on an instance rebuilt by CREATOR.
 */
package com.tordeno.android.golfer.guestregistration.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class GuestRegistrationGuestConfig implements Parcelable {

    @SerializedName("attributeTypeName")
    public String name;

    @SerializedName("options")
    public ArrayList<GuestRegistrationGuestConfigOption> options;

    /**
     * Reads the single string writeToParcel writes; nothing else is stored.
     */
    protected GuestRegistrationGuestConfig(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuestRegistrationGuestConfig> CREATOR = new Creator<GuestRegistrationGuestConfig>() {
        @Override
        public GuestRegistrationGuestConfig createFromParcel(Parcel in) {
            return new GuestRegistrationGuestConfig(in);
        }

        @Override
        public GuestRegistrationGuestConfig[] newArray(int size) {
            return new GuestRegistrationGuestConfig[size];
        }
    };
}
