/*
 * Holds one selectable value of a guest attribute, read by Gson and carried by a Parcel: its
 * option id, display name, type id and association id. toString returns the name, which is what
 * GuestRegistrationGuest.getConfigName joins into its summary text. The copy constructor produces
 * a separate object holding the same four strings, so assigning fields on either object later
 * doesn't affect the other. Both Parcel methods use the order id, name, type id, association id.
 */
package com.tordeno.android.golfer.guestregistration.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "WeakerAccess"})
public class GuestRegistrationGuestConfigOption implements Parcelable {

    @SerializedName("attributeTypeOptionId")
    public String optionId = "";

    @SerializedName("attributeTypeOptionName")
    public String optionName = "";

    @SerializedName("attributeTypeId")
    public String optionTypeId = "";

    // Unlike the three fields above, this has no initializer and stays null until it is set.
    @SerializedName("attributeTypeAssnId")
    public String optionAssnId;

    public GuestRegistrationGuestConfigOption(GuestRegistrationGuestConfigOption option) {
        optionId = option.optionId;
        optionName = option.optionName;
        optionTypeId = option.optionTypeId;
        optionAssnId = option.optionAssnId;
    }

    // Must read in the same order writeToParcel writes.
    protected GuestRegistrationGuestConfigOption(Parcel in) {
        optionId = in.readString();
        optionName = in.readString();
        optionTypeId = in.readString();
        optionAssnId = in.readString();
    }

    public static final Creator<GuestRegistrationGuestConfigOption> CREATOR = new Creator<GuestRegistrationGuestConfigOption>() {
        @Override
        public GuestRegistrationGuestConfigOption createFromParcel(Parcel in) {
            return new GuestRegistrationGuestConfigOption(in);
        }

        @Override
        public GuestRegistrationGuestConfigOption[] newArray(int size) {
            return new GuestRegistrationGuestConfigOption[size];
        }
    };

    // Returning optionName, which may be null or empty, makes the option's display text in joins
    // and other string conversions its name alone.
    @Override
    public String toString() {
        return optionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(optionId);
        dest.writeString(optionName);
        dest.writeString(optionTypeId);
        dest.writeString(optionAssnId);
    }
}
