package com.tordeno.android.golfer.aspen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * A dependent on the member's house account: who it is and the spending limit on its card, where
 * a limit of 0 means unlimited.
 */
public class AspenDependent implements Parcelable {

    public static class MemberInfo {
        @SerializedName("card_number")
        public String cardNumber;
        @SerializedName("first_name")
        public String firstName;
        @SerializedName("last_name")
        public String lastName;
    }

    public static class CardInfo {
        @SerializedName("limit")
        public BigDecimal limit;
    }

    @SerializedName("member_info")
    public MemberInfo memberInfo;
    @SerializedName("card_info")
    public CardInfo cardInfo;

    /**
     * Reads what writeToParcel wrote: a flag and the three member strings, then a flag and the
     * limit as text.
     */
    protected AspenDependent(Parcel in) {
        if (in.readInt() == 1) {
            memberInfo = new MemberInfo();
            memberInfo.cardNumber = in.readString();
            memberInfo.firstName = in.readString();
            memberInfo.lastName = in.readString();
        }
        if (in.readInt() == 1) {
            cardInfo = new CardInfo();
            String limit = in.readString();
            cardInfo.limit = limit != null ? new BigDecimal(limit) : null;
        }
    }

    public static final Creator<AspenDependent> CREATOR = new Creator<AspenDependent>() {
        @Override
        public AspenDependent createFromParcel(Parcel in) {
            return new AspenDependent(in);
        }

        @Override
        public AspenDependent[] newArray(int size) {
            return new AspenDependent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(memberInfo != null ? 1 : 0);
        if (memberInfo != null) {
            parcel.writeString(memberInfo.cardNumber);
            parcel.writeString(memberInfo.firstName);
            parcel.writeString(memberInfo.lastName);
        }
        parcel.writeInt(cardInfo != null ? 1 : 0);
        if (cardInfo != null) {
            parcel.writeString(cardInfo.limit != null ? cardInfo.limit.toString() : null);
        }
    }

    /**
     * The dependent's name, as the dependent picker lists it.
     */
    @Override
    public String toString() {
        return memberInfo != null ? memberInfo.firstName + " " + memberInfo.lastName : "";
    }
}
