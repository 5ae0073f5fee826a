/*
 * Gson model of a payment on a billing statement, shown as a PAYMENT entry. It uses its label as
 * the name and its amount as the total, with a quantity of zero and no sub-items. As a Parcelable
 * it carries date, label and type, in that order.
 */
package com.tordeno.android.golfer.api.resortsuite.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.golfer.api.enums.statements.StatementTransactionItemType;
import com.tordeno.android.golfer.api.interfaces.statements.StatementTransactionItem;
import com.tordeno.android.util.Common;

import java.math.BigDecimal;
import java.util.Date;

public class ResortSuiteFolioPayment implements Parcelable, StatementTransactionItem {

    /**
     * Raw payment type from the response; getType does not read it and always returns PAYMENT.
     */
    @SerializedName("type")
    public String type;
    @SerializedName("date")
    public String date;
    @SerializedName("label")
    public String label;
    @SerializedName("amount")
    public BigDecimal amount;

    @Override
    public String getName() {
        return label;
    }

    @Override
    public Date getDate() {
        return Common.convertStringDate(date, "yyyy-MM-dd");
    }

    @Override
    public BigDecimal getTotal() {
        return amount;
    }

    @Override
    public int getQuantity() {
        // Payments have no quantity, so every instance returns zero.
        return 0;
    }

    @Override
    public StatementTransactionItemType getType() {
        return StatementTransactionItemType.PAYMENT;
    }

    @Override
    public int getSubItemCount() {
        return 0;
    }


    public static final Creator<ResortSuiteFolioPayment> CREATOR = new Creator<ResortSuiteFolioPayment>() {
        @Override
        public ResortSuiteFolioPayment createFromParcel(Parcel in) {
            return new ResortSuiteFolioPayment(in);
        }

        @Override
        public ResortSuiteFolioPayment[] newArray(int size) {
            return new ResortSuiteFolioPayment[size];
        }
    };


    /**
     * The read order (date, label, type) matches writeToParcel, so the two must change together.
     */
    protected ResortSuiteFolioPayment(Parcel in) {
        date = in.readString();
        label = in.readString();
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(label);
        dest.writeString(type);
    }


}
