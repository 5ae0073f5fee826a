/*
 * Gson model of a line item on a billing statement, presented as an ITEM entry whose charge
 * details, if any, count as its sub-items. The total comes from total_price, not from price or
 * quantity. As a Parcelable it writes and reads date, discount, name and quantity in one fixed
 * order.
 */
package com.tordeno.android.golfer.api.resortsuite.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.golfer.api.enums.statements.StatementTransactionItemType;
import com.tordeno.android.golfer.api.interfaces.statements.StatementTransactionItem;
import com.tordeno.android.util.Common;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class ResortSuiteFolioItem implements Parcelable, StatementTransactionItem {

    @SerializedName("date")
    public String date;
    @SerializedName("name")
    public String name;
    /**
     * getTotal returns this field; price is kept separately and is not used by any method here.
     */
    @SerializedName("total_price")
    public BigDecimal totalPrice;
    @SerializedName("quantity")
    public int quantity;
    @SerializedName("price")
    public BigDecimal price;
    @SerializedName("discount")
    public int discount;
    /**
     * Null when the response omits charge_details; getSubItemCount guards against that.
     */
    @SerializedName("charge_details")
    public ArrayList<ResortSuiteFolioChargedItem> chargeDetails;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Date getDate() {
        return Common.convertStringDate(date, "yyyy-MM-dd");
    }

    @Override
    public BigDecimal getTotal() {
        return totalPrice;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public StatementTransactionItemType getType() {
        return StatementTransactionItemType.ITEM;
    }

    @Override
    public int getSubItemCount() {
        // A null list counts as zero; three details give 3.
        return chargeDetails != null ? chargeDetails.size() : 0;
    }

    public static final Creator<ResortSuiteFolioItem> CREATOR = new Creator<ResortSuiteFolioItem>() {
        @Override
        public ResortSuiteFolioItem createFromParcel(Parcel in) {
            return new ResortSuiteFolioItem(in);
        }

        @Override
        public ResortSuiteFolioItem[] newArray(int size) {
            return new ResortSuiteFolioItem[size];
        }
    };


    /**
     * The order must mirror writeToParcel: string, int, string, int. Changing one side alone
     * misreads every later field.
     */
    protected ResortSuiteFolioItem(Parcel in) {
        date = in.readString();
        discount = in.readInt();
        name = in.readString();
        quantity = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeInt(discount);
        dest.writeString(name);
        dest.writeInt(quantity);
    }


}
