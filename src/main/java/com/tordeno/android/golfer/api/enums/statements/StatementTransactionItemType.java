package com.tordeno.android.golfer.api.enums.statements;

/**
 * The kind of a statement line: a charged item, a detail line under an item, or a payment.
 */
public enum StatementTransactionItemType {
    ITEM,
    DETAIL,
    PAYMENT
}
