/*
 * Gson model of one billing period on an account, exposed through the Statement interface with
 * bill_date parsed as yyyy-MM-dd and charges as the total. It is Parcelable so it can move between
 * Android components, and its parcel carries the two date strings, written and read in the same
 * order.
 */
package com.tordeno.android.golfer.api.resortsuite.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.golfer.api.interfaces.statements.Statement;
import com.tordeno.android.util.Common;

import java.math.BigDecimal;
import java.util.Date;

public class ResortSuiteBillingPeriod implements Parcelable, Statement {

    @SerializedName("bill_date")
    public String billDate;
    @SerializedName("period_start_date")
    public String periodStartDate;
    @SerializedName("charges")
    public BigDecimal charges;

    @Override
    public String getId() {
        // The response carries no id field, so every instance returns null and callers cannot use
        // getId for identity.
        return null;
    }    //although we don't have an id, could potentially use bill date

    @Override
    public Date getDate() {
        // Parsing is delegated to Common.convertStringDate with the bill_date pattern.
        return Common.convertStringDate(this.billDate, "yyyy-MM-dd");
    }

    @Override
    public BigDecimal getTotal() {
        return charges;
    }


    public static final Creator<ResortSuiteBillingPeriod> CREATOR = new Creator<ResortSuiteBillingPeriod>() {
        @Override
        public ResortSuiteBillingPeriod createFromParcel(Parcel in) {
            return new ResortSuiteBillingPeriod(in);
        }

        @Override
        public ResortSuiteBillingPeriod[] newArray(int size) {
            return new ResortSuiteBillingPeriod[size];
        }
    };


    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering one side alone would
     * swap billDate and periodStartDate.
     */
    protected ResortSuiteBillingPeriod(Parcel in) {
        billDate = in.readString();
        periodStartDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(billDate);
        dest.writeString(periodStartDate);
    }

}
