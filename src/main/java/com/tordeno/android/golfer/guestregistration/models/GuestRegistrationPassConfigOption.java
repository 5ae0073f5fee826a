/*
 * One selectable value of a pass attribute type: its own option id, the id of the type it belongs
 * to, and a display name. It is mapped from JSON by Gson and is Parcelable, with the three fields
 * written and read in the order id, typeId, name.
 */
package com.tordeno.android.golfer.guestregistration.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GuestRegistrationPassConfigOption implements Parcelable {
    /**
     * Returns the bare name, so anything that renders the option through toString, such as a list
     * adapter, shows the name; a null name yields null.
     */
    @Override
    public String toString() {
        return name;
    }

    @SerializedName("visitPassAttributeTypeOptionId")
    public int id;
    @SerializedName("visitPassAttributeTypeId")
    public int typeId;
    @SerializedName("visitPassAttributeTypeOptionName")
    public String name;

    /**
     * The field order here must match writeToParcel exactly, because the parcel stores values in
     * sequence with no field names.
     */
    protected GuestRegistrationPassConfigOption(Parcel in) {
        id = in.readInt();
        typeId = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(typeId);
        dest.writeString(name);
    }

    public static final Creator<GuestRegistrationPassConfigOption> CREATOR = new Creator<GuestRegistrationPassConfigOption>() {
        @Override
        public GuestRegistrationPassConfigOption createFromParcel(Parcel in) {
            return new GuestRegistrationPassConfigOption(in);
        }

        @Override
        public GuestRegistrationPassConfigOption[] newArray(int size) {
            return new GuestRegistrationPassConfigOption[size];
        }
    };
}
