/*
 * Declares the three fetches a statements backend offers: accounts, statements, and one
 * statement's transaction lines. Each takes its own request object and returns a MutableLiveData
 * of Resource that carries the result and its status.
 */
package com.tordeno.android.golfer.api.interfaces.statements;

import androidx.lifecycle.MutableLiveData;

import com.tordeno.android.golfer.api.requests.StatementsRequest;
import com.tordeno.android.golfer.api.responses.StatementTransactionsResponse;
import com.tordeno.android.util.Resource;

import java.util.ArrayList;

/**
 * A backend that lists a member's accounts, their statements and one statement's lines.
 */
public interface StatementsProvider {

    MutableLiveData<Resource<ArrayList<StatementsAccount>>> fetchAccounts(StatementsRequest.Accounts accounts);

    /**
     * The wildcard lets an implementation return a list of its own Statement type.
     */
    MutableLiveData<Resource<ArrayList<? extends Statement>>> fetchStatements(StatementsRequest.Statements statements);

    MutableLiveData<Resource<StatementTransactionsResponse>> fetchStatementTransactions(StatementsRequest.TransactionItems transactionItems);
}
