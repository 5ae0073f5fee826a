/*
 * A reservation lookup result that Gson fills from camelCase JSON keys, holding the party size,
 * the list of extra guests and an error message. It can be passed as a Parcelable. The nested
 * guests are written and read as a typed list, and the only constructor shown rebuilds a
 * reservation from a Parcel.
 */
package com.tordeno.android.golfer.propertymanagement.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PropertyManagementReservation implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    /**
     * This is a primitive int, so it stays 0 when the JSON omits the key.
     */
    @SerializedName("totalPartySize")
    public int totalPartySize;

    @SerializedName("additionalNames")
    public ArrayList<PropertyManagementReservationGuests> additionalNames;

    @SerializedName("errorMessage")
    public String errorMessage;

    /**
     * The read order must match writeToParcel: three strings, the int, the typed list, then the
     * error string. A null additionalNames list is written as a -1 count and comes back as null,
     * not as an empty list.
     */
    protected PropertyManagementReservation(Parcel in) {
        name = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        totalPartySize = in.readInt();
        // The nested CREATOR rebuilds each guest, so PropertyManagementReservationGuests has to
        // keep its own read and write order in step.
        additionalNames = in.createTypedArrayList(PropertyManagementReservationGuests.CREATOR);
        errorMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeInt(totalPartySize);
        dest.writeTypedList(additionalNames);
        dest.writeString(errorMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PropertyManagementReservation> CREATOR = new Creator<PropertyManagementReservation>() {
        @Override
        public PropertyManagementReservation createFromParcel(Parcel in) {
            return new PropertyManagementReservation(in);
        }

        @Override
        public PropertyManagementReservation[] newArray(int size) {
            return new PropertyManagementReservation[size];
        }
    };
}
