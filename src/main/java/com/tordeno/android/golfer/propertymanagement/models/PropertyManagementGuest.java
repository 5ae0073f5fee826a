/*
 * A guest record whose fields Gson fills from snake_case JSON keys and which can travel between
 * Android components as a Parcelable. It can be built empty, from a reservation number plus the
 * reservation last name, or from a number plus first and last name. isValidGuest decides whether
 * the name and password fields are usable. The Parcel constructor must read the five strings in
 * the same order that writeToParcel writes them.
 */
package com.tordeno.android.golfer.propertymanagement.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.util.Common;

public class PropertyManagementGuest implements Parcelable {

    @SerializedName("reservation_number")
    public String reservationNumber;

    @SerializedName("reservation_last_name")
    public String reservationLastName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("password")
    public String password;

    public PropertyManagementGuest() {

    }

    public PropertyManagementGuest(String reservationNumber, String reservationLastName) {
        this.reservationNumber = reservationNumber;
        this.reservationLastName = reservationLastName;
    }

    /**
     * The last name is stored twice, in lastName and in reservationLastName, so code that reads
     * either field sees the same value.
     */
    public PropertyManagementGuest(String reservationNumber, String firstName, String lastName) {
        this.reservationNumber = reservationNumber;
        this.firstName = firstName;
        this.lastName = lastName;
        this.reservationLastName = lastName;
    }

    /**
     * Only the two names and the password are checked; the reservation fields are not. An object
     * built with the two-argument constructor fails unless the names and password are set
     * afterwards.
     */
    public boolean isValidGuest() {
        return Common.isStringValid(lastName) &&
                Common.isStringValid(firstName) &&
                Common.isStringValid(password);
    }

    /**
     * The read order mirrors writeToParcel exactly; swapping two reads would silently put one
     * field's value in another.
     */
    protected PropertyManagementGuest(Parcel in) {
        reservationNumber = in.readString();
        reservationLastName = in.readString();
        lastName = in.readString();
        firstName = in.readString();
        password = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reservationNumber);
        dest.writeString(reservationLastName);
        dest.writeString(lastName);
        dest.writeString(firstName);
        dest.writeString(password);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field, by the name CREATOR, to rebuild guests and arrays
     * of guests from a Parcel.
     */
    public static final Creator<PropertyManagementGuest> CREATOR = new Creator<PropertyManagementGuest>() {
        @Override
        public PropertyManagementGuest createFromParcel(Parcel in) {
            return new PropertyManagementGuest(in);
        }

        @Override
        public PropertyManagementGuest[] newArray(int size) {
            return new PropertyManagementGuest[size];
        }
    };
}
