/*
 * Holds one account record that Gson fills from JSON through the SerializedName keys, and that
 * Android components pass to each other as a Parcelable. writeToParcel and the Parcel constructor
 * are a matched pair: any field added, removed or reordered in one must change in the other the
 * same way. getName builds a display name from the two name fields and a localized format string.
 */
package com.tordeno.android.golfer.aspen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.R;

/**
 * Aspen account data model class
 */
public class AspenAccount implements Parcelable {

    /**
     * Parcelled last, as an int, after all six string fields.
     */
    @SerializedName("daily_quota")
    public int dailyQuota;
    @SerializedName("card_number")
    public String cardNumber;
    /**
     * Even though it is marked unused, balance is still written to and read from the parcel, so
     * removing it means editing both parcel methods together.
     */
    @SuppressWarnings("unused")
    @SerializedName("balance")
    public String balance;
    @SerializedName("spending_limit")
    public String spendingLimit;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("photo_url")
    public String avatarUrl;

    /**
     * Rebuilds an account from a Parcel by reading the six strings and then the int in the order
     * writeToParcel wrote them.
     */
    protected AspenAccount(Parcel in) {
        cardNumber = in.readString();
        balance = in.readString();
        spendingLimit = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        avatarUrl = in.readString();
        // Read last to match its write position; reading it before the strings would shift every
        // value that follows it.
        dailyQuota = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances; newArray returns an array
     * filled with nulls.
     */
    public static final Creator<AspenAccount> CREATOR = new Creator<AspenAccount>() {
        @Override
        public AspenAccount createFromParcel(Parcel in) {
            return new AspenAccount(in);
        }

        @Override
        public AspenAccount[] newArray(int size) {
            return new AspenAccount[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings and an int are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cardNumber);
        parcel.writeString(balance);
        parcel.writeString(spendingLimit);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(avatarUrl);
        parcel.writeInt(dailyQuota);
    }


    /**
     * Passes firstName and lastName, in that order, as the arguments of the first_last_name
     * resource. ApplicationPS.sharedInstance must already be set when this runs. A null name is
     * passed through as is, and String.format prints a null argument for %s as "null".
     */
    public String getName() {
        return String.format(ApplicationPS.sharedInstance.getString(R.string.first_last_name), firstName, lastName);
    }
}
