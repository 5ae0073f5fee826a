/*
 * One additional guest on a reservation, holding a first and last name that Gson fills. The guest
 * is Parcelable so it can be nested in a reservation's typed list.
 */
package com.tordeno.android.golfer.propertymanagement.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PropertyManagementReservationGuests implements Parcelable {

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    /**
     * The first name is read before the last name, the same order writeToParcel uses.
     */
    protected PropertyManagementReservationGuests(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PropertyManagementReservationGuests> CREATOR = new Creator<PropertyManagementReservationGuests>() {
        @Override
        public PropertyManagementReservationGuests createFromParcel(Parcel in) {
            return new PropertyManagementReservationGuests(in);
        }

        @Override
        public PropertyManagementReservationGuests[] newArray(int size) {
            return new PropertyManagementReservationGuests[size];
        }
    };
}
