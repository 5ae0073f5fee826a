/*
 * Gson model of one charge line inside a folio item, adapted to StatementTransactionItem as a
 * DETAIL entry with no sub-items. Its date is parsed as yyyy-MM-dd and its price is reported as
 * the total.
 */
package com.tordeno.android.golfer.api.resortsuite.models;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.golfer.api.enums.statements.StatementTransactionItemType;
import com.tordeno.android.golfer.api.interfaces.statements.StatementTransactionItem;
import com.tordeno.android.util.Common;

import java.math.BigDecimal;
import java.util.Date;

public class ResortSuiteFolioChargedItem implements StatementTransactionItem {


    @SerializedName("item_id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("date")
    public String date;
    @SerializedName("quantity")
    public int quantity;
    @SerializedName("price")
    public BigDecimal price;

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
        // The total is the price field as received, not price multiplied by quantity.
        return price;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public StatementTransactionItemType getType() {
        return StatementTransactionItemType.DETAIL;
    }

    @Override
    public int getSubItemCount() {
        // Detail lines are leaves, so they report no children.
        return 0;
    }

}
