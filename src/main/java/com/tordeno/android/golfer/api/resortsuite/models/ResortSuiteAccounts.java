/*
 * Gson model of the accounts reply: a list of accounts, each with an account_id.
 */
package com.tordeno.android.golfer.api.resortsuite.models;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.golfer.api.interfaces.statements.StatementsAccount;

import java.util.ArrayList;

/**
 * The member's ResortSuite accounts, whose billings are their statements.
 */
public class ResortSuiteAccounts {

    /**
     * The repository casts each StatementsAccount back to this type to read accountId.
     */
    public static class ResortSuiteAccount implements StatementsAccount {

        @SerializedName("account_id")
        public String accountId;
    }

    @SerializedName("accounts")
    public ArrayList<ResortSuiteAccount> accounts;
}
