/*
 * Wraps the account object found under the JSON key "account", so Gson can parse the whole
 * response. It can also travel through a Parcel with that nested account.
 */
package com.tordeno.android.golfer.aspen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Aspen account response
 */
@SuppressWarnings("WeakerAccess")
public class AspenAccountResponse implements Parcelable {

    @SerializedName("account")
    public AspenAccount account;

    protected AspenAccountResponse(Parcel in) {
        // Uses AspenAccount's class loader so the nested CREATOR can be found. A null account
        // written by writeParcelable comes back as null.
        account = in.readParcelable(AspenAccount.class.getClassLoader());
    }

    public static final Creator<AspenAccountResponse> CREATOR = new Creator<AspenAccountResponse>() {
        @Override
        public AspenAccountResponse createFromParcel(Parcel in) {
            return new AspenAccountResponse(in);
        }

        @Override
        public AspenAccountResponse[] newArray(int size) {
            return new AspenAccountResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Forwards the caller's flags to the nested account's writeToParcel.
        parcel.writeParcelable(account, i);
    }
}
