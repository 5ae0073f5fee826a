package com.tordeno.android.golfer.api.responses;

import com.tordeno.android.golfer.api.interfaces.statements.StatementTransactionItem;

import java.util.ArrayList;

/**
 * The lines of one statement and, when the backend has it, the statement as base64 PDF text.
 */
public class StatementTransactionsResponse {

    public ArrayList<? extends StatementTransactionItem> items;

    public String pdf;
}
