/*
 * Describes one pass attribute type: an id, a name and the options that can be chosen for it, as
 * mapped by Gson. It is Parcelable, writing id, name and then the option list, and reading them
 * back in that order. GuestVisit.setEnablePass takes the first entry of each config's options as
 * the default choice.
 */
package com.tordeno.android.golfer.guestregistration.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GuestRegistrationPassConfig implements Parcelable {
    @SerializedName("visitPassAttributeTypeId")
    public int id;
    @SerializedName("visitPassAttributeTypeName")
    public String name;
    /**
     * Null when the key is missing; setEnablePass skips any config whose list is null or empty.
     */
    @SerializedName("options")
    public ArrayList<GuestRegistrationPassConfigOption> options;

    protected GuestRegistrationPassConfig(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // createTypedArrayList rebuilds each element through the option's CREATOR, so the list
        // holds new objects rather than the instances that were written.
        options = in.createTypedArrayList(GuestRegistrationPassConfigOption.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeTypedList(options);
    }

    public static final Creator<GuestRegistrationPassConfig> CREATOR = new Creator<GuestRegistrationPassConfig>() {
        @Override
        public GuestRegistrationPassConfig createFromParcel(Parcel in) {
            return new GuestRegistrationPassConfig(in);
        }

        @Override
        public GuestRegistrationPassConfig[] newArray(int size) {
            return new GuestRegistrationPassConfig[size];
        }
    };
}
