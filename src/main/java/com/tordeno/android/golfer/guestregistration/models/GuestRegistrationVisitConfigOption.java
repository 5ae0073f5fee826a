/*
 * One selectable value of a visit attribute type: an option id, the owning type id, a display name
 * and an association id. It is mapped by Gson and Parcelable in the order id, typeId, name,
 * typeAssnId. When GuestVisit.updateOptionAtIndex rewrites an existing option, it copies id, name
 * and typeId but leaves typeAssnId as it was.
 */
package com.tordeno.android.golfer.guestregistration.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GuestRegistrationVisitConfigOption implements Parcelable {
    /**
     * Returns only the name, so views that render the option through toString show that name; a
     * null name gives null.
     */
    @Override
    public String toString() {
        return name;
    }

    @SerializedName("visitAttributeTypeOptionId")
    public int id;
    @SerializedName("visitAttributeTypeId")
    public int typeId;
    @SerializedName("visitAttributeTypeOptionName")
    public String name;
    @SerializedName("visitAttributeTypeAssnId")
    public int typeAssnId;

    /**
     * Reads the four fields in the order writeToParcel writes them, with the string between the
     * second int and the last. Changing the order on only one side would shift every later read.
     */
    protected GuestRegistrationVisitConfigOption(Parcel in) {
        id = in.readInt();
        typeId = in.readInt();
        name = in.readString();
        typeAssnId = in.readInt();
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
        dest.writeInt(typeAssnId);
    }

    public static final Creator<GuestRegistrationVisitConfigOption> CREATOR = new Creator<GuestRegistrationVisitConfigOption>() {
        @Override
        public GuestRegistrationVisitConfigOption createFromParcel(Parcel in) {
            return new GuestRegistrationVisitConfigOption(in);
        }

        @Override
        public GuestRegistrationVisitConfigOption[] newArray(int size) {
            return new GuestRegistrationVisitConfigOption[size];
        }
    };
}
