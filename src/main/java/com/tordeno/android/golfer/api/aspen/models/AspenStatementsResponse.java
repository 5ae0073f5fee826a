/*
 * Gson model of the statement list. Each AspenStatement exposes its raw date and total through the
 * Statement interface.
 */
package com.tordeno.android.golfer.api.aspen.models;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.golfer.api.interfaces.statements.Statement;
import com.tordeno.android.util.Common;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class AspenStatementsResponse {

    public static class AspenStatement implements Statement {

        @Override
        public String getId() {
            // The payload has no id field, so this always returns null.
            return null;
        }

        @SerializedName("date")
        public String date;

        @SerializedName("total")
        public BigDecimal total;

        @Override
        public Date getDate() {
            // The date is parsed on each call with a month-name-and-year pattern, unlike the
            // year-month-day pattern used for transaction items.
            return Common.convertStringDate(date, "MMMMM, yyyy");
        }

        @Override
        public BigDecimal getTotal() {
            return total;
        }
    }

    @SerializedName("statements")
    public ArrayList<AspenStatement> statements;
}
