/*
 * Gson model of one statement's transactions, made of an item list and an optional PDF wrapper.
 * Each item adapts its raw date, description and value fields to StatementTransactionItem, parsing
 * the date again on every getDate call. Every entry reports itself as a single ITEM with quantity
 * 1 and no sub-items.
 */
package com.tordeno.android.golfer.api.aspen.models;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.golfer.api.enums.statements.StatementTransactionItemType;
import com.tordeno.android.golfer.api.interfaces.statements.StatementTransactionItem;
import com.tordeno.android.util.Common;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class AspenStatementTransactionsResponse {

    public static class AspenStatementTransactionItem implements StatementTransactionItem {

        @SerializedName("date")
        String date;

        @SerializedName("description")
        String description;

        @SerializedName("value")
        BigDecimal value;

        @Override
        public String getName() {
            return description;
        }

        @Override
        public Date getDate() {
            // The date is parsed again on every call with a year-month-day pattern.
            return Common.convertStringDate(date, "yyyy-MM-dd");
        }

        @Override
        public BigDecimal getTotal() {
            return value;
        }

        @Override
        public int getQuantity() {
            // The payload has no quantity or grouping, so every item reports one unit and no
            // sub-items.
            return 1;
        }

        @Override
        public StatementTransactionItemType getType() {
            return StatementTransactionItemType.ITEM;
        }

        @Override
        public int getSubItemCount() {
            return 0;
        }
    }

    public static class AspenStatementTransactionPDF {

        /**
         * AspenRepository copies this string into the shared response's pdf field.
         */
        @SerializedName("statement_pdf_base")
        public String pdfBase;
    }

    @SerializedName("transactions")
    public ArrayList<AspenStatementTransactionItem> transactions;

    @SerializedName("statement_pdf")
    public AspenStatementTransactionPDF pdf;
}
