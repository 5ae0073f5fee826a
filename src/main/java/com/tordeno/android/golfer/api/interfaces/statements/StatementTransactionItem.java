package com.tordeno.android.golfer.api.interfaces.statements;

import com.tordeno.android.golfer.api.enums.statements.StatementTransactionItemType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One line of a statement: an item, a detail of an item, or a payment.
 */
public interface StatementTransactionItem {

    String getName();

    Date getDate();

    BigDecimal getTotal();

    int getQuantity();

    StatementTransactionItemType getType();

    int getSubItemCount();
}
