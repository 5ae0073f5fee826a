/*
 * Turns the three ResortSuiteService calls into LiveData of Resource for the statements screens.
 * Each fetch method enqueues an asynchronous call and returns at once; the Retrofit callback later
 * replaces the loading value with either success or an error message, so callers must observe the
 * LiveData instead of reading a result. Later requests cast their account back to a ResortSuite
 * account to read its id, so they only accept accounts that came from fetchAccounts.
 */
package com.tordeno.android.golfer.api.resortsuite;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.tordeno.android.golfer.api.interfaces.statements.Statement;
import com.tordeno.android.golfer.api.interfaces.statements.StatementTransactionItem;
import com.tordeno.android.golfer.api.interfaces.statements.StatementsAccount;
import com.tordeno.android.golfer.api.interfaces.statements.StatementsProvider;
import com.tordeno.android.golfer.api.requests.StatementsRequest;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteAccounts;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteBillingPeriods;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteBillingStatement;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteFolioItem;
import com.tordeno.android.golfer.api.responses.StatementTransactionsResponse;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.Resource;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Statements provider backed by ResortSuiteService: the member's accounts, an account's billing
 * periods, and one period's folio. A billing period has no id of its own, so its bill date names
 * it in the statement call. Each method returns a new LiveData that starts as loading.
 */
public class ResortSuiteRepository implements StatementsProvider {

    /**
     * The single service that all three fetches enqueue on; each repository creates its own.
     */
    private final ResortSuiteService service;

    public ResortSuiteRepository() {
        service = new ResortSuiteService();
    }

    @Override
    public MutableLiveData<Resource<ArrayList<StatementsAccount>>> fetchAccounts(StatementsRequest.Accounts accounts) {
        MutableLiveData<Resource<ArrayList<StatementsAccount>>> liveData = new MutableLiveData<>();
        // Set synchronously, so an observer that attaches right after this call sees the request
        // in flight before any reply arrives.
        liveData.setValue(Resource.loading(null));

        service.fetchAccounts().enqueue(new Callback<ResortSuiteAccounts>() {
            @Override
            public void onResponse(@NonNull Call<ResortSuiteAccounts> call, @NonNull Response<ResortSuiteAccounts> response) {
                // Success needs a 2xx reply with a non-empty accounts list; a 2xx reply with a
                // null body, a null list or zero accounts falls to the next branch.
                if (response.isSuccessful() && response.body() != null && response.body().accounts != null && response.body().accounts.size() > 0) {
                    // Copied into a new list typed as StatementsAccount, because an ArrayList of
                    // ResortSuiteAccount is not an ArrayList of the interface type.
                    liveData.setValue(Resource.success(new ArrayList<>(response.body().accounts)));
                } else if (response.isSuccessful()) {
                    liveData.setValue(Resource.error("No statements found", null));
                } else {
                    // Only non-2xx replies, such as 404 or 500, reach this branch; network and
                    // parse errors go to onFailure instead.
                    liveData.setValue(Resource.error("Sorry, could not retrieve your accounts. Please try again later", null));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResortSuiteAccounts> call, @NonNull Throwable t) {
                liveData.setValue(Resource.error("Sorry, something went wrong", null));
            }
        });

        return liveData;
    }

    @Override
    public MutableLiveData<Resource<ArrayList<? extends Statement>>> fetchStatements(StatementsRequest.Statements statements) {
        MutableLiveData<Resource<ArrayList<? extends Statement>>> liveData = new MutableLiveData<>();
        liveData.setValue(Resource.loading(null));

        // accountId casts the request's account, so this throws at once unless the account came
        // from fetchAccounts.
        service.fetchBillings(accountId(statements.account)).enqueue(new Callback<ResortSuiteBillingPeriods>() {
            @Override
            public void onResponse(@NonNull Call<ResortSuiteBillingPeriods> call, @NonNull Response<ResortSuiteBillingPeriods> response) {
                if (response.isSuccessful() && response.body() != null && response.body().billings != null && response.body().billings.size() > 0) {
                    // The list is passed as it is, because the wildcard in the LiveData type
                    // accepts a list of any Statement subtype.
                    liveData.setValue(Resource.success(response.body().billings));
                } else if (response.isSuccessful()) {
                    liveData.setValue(Resource.error("No statements found", null));
                } else {
                    liveData.setValue(Resource.error("Sorry, something went wrong", null));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResortSuiteBillingPeriods> call, @NonNull Throwable t) {
                liveData.setValue(Resource.error("Sorry, something went wrong", null));
            }
        });

        return liveData;
    }

    /**
     * The folio's items, each followed by its charge details, then its payments.
     */
    @Override
    public MutableLiveData<Resource<StatementTransactionsResponse>> fetchStatementTransactions(StatementsRequest.TransactionItems transactionItems) {
        MutableLiveData<Resource<StatementTransactionsResponse>> liveData = new MutableLiveData<>();
        liveData.setValue(Resource.loading(null));

        // Only the calendar day of the request's date is sent, as a four-digit year, month and day
        // joined by hyphens.
        String billDate = Common.formatDate("yyyy-MM-dd", transactionItems.date);
        service.fetchStatement(accountId(transactionItems.account), billDate).enqueue(new Callback<ResortSuiteBillingStatement>() {
            @Override
            public void onResponse(@NonNull Call<ResortSuiteBillingStatement> call, @NonNull Response<ResortSuiteBillingStatement> response) {
                ResortSuiteBillingStatement statement = response.body();
                // Any non-2xx reply and a 2xx reply with no body both end in the same message as a
                // transport failure.
                if (!response.isSuccessful() || statement == null) {
                    liveData.setValue(Resource.error("Could not retrieve statement at this time. Please try again later.", null));
                    return;
                }
                // Worked order: item A with charge details a1 and a2, item B with none, and
                // payment P give A, a1, a2, B, P; each item's details follow it directly and
                // payments always come last.
                ArrayList<StatementTransactionItem> items = new ArrayList<>();
                // Each null list is skipped on its own, so a folio that has only payments still
                // succeeds.
                if (statement.items != null) {
                    for (ResortSuiteFolioItem item : statement.items) {
                        items.add(item);
                        if (item.chargeDetails != null) {
                            items.addAll(item.chargeDetails);
                        }
                    }
                }
                if (statement.payments != null) {
                    items.addAll(statement.payments);
                }
                // This is an error only when neither list contributed a line, so an empty folio
                // shows a message and not a blank list.
                if (items.isEmpty()) {
                    liveData.setValue(Resource.error("No items for this statement.", null));
                    return;
                }
                // Only items is filled here; pdf stays null for this provider.
                StatementTransactionsResponse statementTransactionsResponse = new StatementTransactionsResponse();
                statementTransactionsResponse.items = items;
                liveData.setValue(Resource.success(statementTransactionsResponse));
            }

            @Override
            public void onFailure(@NonNull Call<ResortSuiteBillingStatement> call, @NonNull Throwable t) {
                liveData.setValue(Resource.error("Could not retrieve statement at this time. Please try again later.", null));
            }
        });

        return liveData;
    }

    /**
     * Precondition: any StatementsAccount that was not built from a ResortSuiteAccounts reply
     * throws ClassCastException here.
     */
    private static String accountId(StatementsAccount account) {
        return ((ResortSuiteAccounts.ResortSuiteAccount) account).accountId;
    }
}
