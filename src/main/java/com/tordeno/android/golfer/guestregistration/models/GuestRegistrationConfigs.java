/*
 * Carries the registration settings Gson reads from JSON: five feature switches and lists of
 * guest, visit and pass configurations. The class is Parcelable so it can be passed between
 * Android components. The Parcel constructor and writeToParcel must handle fields in the same
 * order: the five booleans as single bytes, then the three typed lists, each rebuilt through its
 * element type's CREATOR. A new field has to go in at the same position in both methods, or every
 * later value is read from the wrong offset.
 */
package com.tordeno.android.golfer.guestregistration.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class GuestRegistrationConfigs implements Parcelable {

    @SerializedName("companyEnabled")
    public boolean companyEnabled;

    @SerializedName("permanentEnabled")
    public boolean permanentEnabled;

    @SerializedName("endDateEnabled")
    public boolean endDateEnabled;

    @SerializedName("guestPassEnabled")
    public boolean guestPassEnabled;

    @SerializedName("guestPhotoRequired")
    public boolean guestPhotoRequired;

    @SerializedName("guestConfigs")
    public ArrayList<GuestRegistrationGuestConfig> guestConfigs;

    @SerializedName("visitConfigs")
    public ArrayList<GuestRegistrationVisitConfig> visitConfigs;

    @SerializedName("passConfigs")
    public ArrayList<GuestRegistrationPassConfig> passConfigs;


    /**
     * Reads in exactly the order writeToParcel writes; swapping any two reads would hand each
     * field another field's bytes.
     */
    protected GuestRegistrationConfigs(Parcel in) {
        // Any non-zero byte counts as true, matching the 1 or 0 writeToParcel stores.
        companyEnabled = in.readByte() != 0;
        permanentEnabled = in.readByte() != 0;
        endDateEnabled = in.readByte() != 0;
        guestPassEnabled = in.readByte() != 0;
        guestPhotoRequired = in.readByte() != 0;
        // createTypedArrayList returns null when writeTypedList was given a null list, so a list
        // that was null before parceling is null again afterwards.
        guestConfigs = in.createTypedArrayList(GuestRegistrationGuestConfig.CREATOR);
        visitConfigs = in.createTypedArrayList(GuestRegistrationVisitConfig.CREATOR);
        passConfigs = in.createTypedArrayList(GuestRegistrationPassConfig.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (companyEnabled ? 1 : 0));
        dest.writeByte((byte) (permanentEnabled ? 1 : 0));
        dest.writeByte((byte) (endDateEnabled ? 1 : 0));
        dest.writeByte((byte) (guestPassEnabled ? 1 : 0));
        dest.writeByte((byte) (guestPhotoRequired ? 1 : 0));
        // Each list entry is written with its own writeToParcel, so the element classes decide
        // what survives the trip.
        dest.writeTypedList(guestConfigs);
        dest.writeTypedList(visitConfigs);
        dest.writeTypedList(passConfigs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuestRegistrationConfigs> CREATOR = new Creator<GuestRegistrationConfigs>() {
        @Override
        public GuestRegistrationConfigs createFromParcel(Parcel in) {
            return new GuestRegistrationConfigs(in);
        }

        @Override
        public GuestRegistrationConfigs[] newArray(int size) {
            return new GuestRegistrationConfigs[size];
        }
    };


}
