package com.tordeno.android.golfer.api.requests;

import com.tordeno.android.golfer.api.interfaces.statements.StatementsAccount;

import java.util.Date;

/**
 * What a StatementsProvider is asked for: the accounts, an account's statements, or the lines of
 * the statement dated date.
 */
public class StatementsRequest {

    public static class Accounts {
    }

    public static class Statements {
        public StatementsAccount account;
    }

    public static class TransactionItems {
        public Date date;
        public StatementsAccount account;
    }
}
