/*
 * Describes one visit attribute type: an id, a name and the options a guest may pick for it, as
 * mapped by Gson. It is Parcelable, writing id, name and then the option list, and reading them
 * back in that order. Chosen options end up in GuestVisit.visitConfigOptions, where
 * updateOptionAtIndex copies their fields into place.
 */
package com.tordeno.android.golfer.guestregistration.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GuestRegistrationVisitConfig implements Parcelable {
    @SerializedName("visitAttributeTypeId")
    public int id;
    @SerializedName("visitAttributeTypeName")
    public String name;
    /**
     * Null when the JSON omits the key; writeTypedList records a null list, and
     * createTypedArrayList then returns null.
     */
    @SerializedName("options")
    public ArrayList<GuestRegistrationVisitConfigOption> options;

    protected GuestRegistrationVisitConfig(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // Each option is rebuilt through GuestRegistrationVisitConfigOption.CREATOR, so after
        // unparcelling the list holds new objects.
        options = in.createTypedArrayList(GuestRegistrationVisitConfigOption.CREATOR);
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

    public static final Creator<GuestRegistrationVisitConfig> CREATOR = new Creator<GuestRegistrationVisitConfig>() {
        @Override
        public GuestRegistrationVisitConfig createFromParcel(Parcel in) {
            return new GuestRegistrationVisitConfig(in);
        }

        @Override
        public GuestRegistrationVisitConfig[] newArray(int size) {
            return new GuestRegistrationVisitConfig[size];
        }
    };
}
