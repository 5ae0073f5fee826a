/*
 * Wraps the asynchronous calls of one AspenService in LiveData of Resource values for the UI. Each
 * request method builds a new MutableLiveData, sets it to loading, enqueues the call and returns
 * at once. The callback later replaces the loading value with either success or an error that
 * carries a user-facing message. A null or empty list of dependents, statements or transactions is
 * reported as an error rather than an empty success. Transaction requests reduce the chosen date
 * to a year and a one-based month, and the Aspen reply is copied into the shared
 * StatementTransactionsResponse.
 */
package com.tordeno.android.golfer.api.aspen;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.tordeno.android.golfer.api.aspen.models.AspenStatementTransactionsResponse;
import com.tordeno.android.golfer.api.aspen.models.AspenStatementsResponse;
import com.tordeno.android.golfer.api.interfaces.statements.Statement;
import com.tordeno.android.golfer.api.interfaces.statements.StatementsAccount;
import com.tordeno.android.golfer.api.interfaces.statements.StatementsProvider;
import com.tordeno.android.golfer.api.requests.StatementsRequest;
import com.tordeno.android.golfer.api.responses.StatementTransactionsResponse;
import com.tordeno.android.golfer.aspen.models.AspenDependentsResponse;
import com.tordeno.android.util.Resource;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AspenRepository implements StatementsProvider {

    /**
     * The one service created in the constructor serves every request; each call gets its own
     * LiveData, so requests share no result state.
     */
    private final AspenService service;

    public AspenRepository() {
        service = new AspenService();
    }

    /**
     * The returned LiveData starts at loading. Because setValue asserts the main thread, callers
     * must invoke these request methods from the main thread.
     */
    public MutableLiveData<Resource<ResponseBody>> resetPassword(String oldPassword, String newPassword) {
        final MutableLiveData<Resource<ResponseBody>> liveData = new MutableLiveData<>();
        liveData.setValue(Resource.loading(null));

        service.resetPassword(oldPassword, newPassword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // A successful status with a null body counts as a failure. Retrofit gives a null
                // body for a 204 response, for example, so that case shows the reset error.
                if (response.isSuccessful() && response.body() != null) {
                    liveData.setValue(Resource.success(response.body()));
                } else {
                    liveData.setValue(Resource.error("Sorry, could not reset password. Please try again later", null));
                }
            }

            // Network or conversion failures discard the Throwable and show only a generic
            // message, so observers cannot tell the cause.
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                liveData.setValue(Resource.error("Sorry, something went wrong", null));
            }
        });

        return liveData;
    }

    public MutableLiveData<Resource<AspenDependentsResponse>> fetchDependents() {
        final MutableLiveData<Resource<AspenDependentsResponse>> liveData = new MutableLiveData<>();
        liveData.setValue(Resource.loading(null));

        service.getDependents().enqueue(new Callback<AspenDependentsResponse>() {
            @Override
            public void onResponse(@NonNull Call<AspenDependentsResponse> call, @NonNull Response<AspenDependentsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A null or empty dependents list becomes an error, so observers of a success
                    // can assume at least one dependent.
                    if (response.body().dependents != null && response.body().dependents.size() > 0) {
                        liveData.setValue(Resource.success(response.body()));
                    } else {
                        liveData.setValue(Resource.error("You have no dependents.", null));
                    }

                } else {
                    liveData.setValue(Resource.error("Sorry, could not retrieve dependents. Please try again later", null));
                }
            }

            @Override
            public void onFailure(@NonNull Call<AspenDependentsResponse> call, @NonNull Throwable t) {
                liveData.setValue(Resource.error("Sorry, something went wrong", null));
            }
        });

        return liveData;
    }

    /**
     * The id and the BigDecimal limit go to the service unchanged; this method does no range or
     * scale check.
     */
    public MutableLiveData<Resource<ResponseBody>> updateDependentSpendingLimit(String dependentId, BigDecimal totalToLimit) {
        final MutableLiveData<Resource<ResponseBody>> liveData = new MutableLiveData<>();
        liveData.setValue(Resource.loading(null));

        service.updateDependentSpendingLimit(dependentId, totalToLimit).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    liveData.setValue(Resource.success(response.body()));
                } else {
                    liveData.setValue(Resource.error("Sorry, could not update dependent spending limit", null));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                liveData.setValue(Resource.error("Sorry, something went wrong", null));
            }
        });

        return liveData;
    }

    /**
     * Makes no network call and ignores the request argument. The returned LiveData is success
     * with an empty list from the start and never passes through loading.
     */
    @Override
    public MutableLiveData<Resource<ArrayList<StatementsAccount>>> fetchAccounts(StatementsRequest.Accounts accounts) {
        MutableLiveData<Resource<ArrayList<StatementsAccount>>> liveData = new MutableLiveData<>();
        liveData.setValue(Resource.success(new ArrayList<>()));

        return liveData;
    }

    @Override
    public MutableLiveData<Resource<ArrayList<? extends Statement>>> fetchStatements(StatementsRequest.Statements statements) {
        final MutableLiveData<Resource<ArrayList<? extends Statement>>> liveData = new MutableLiveData<>();
        liveData.setValue(Resource.loading(null));

        service.getStatements().enqueue(new Callback<AspenStatementsResponse>() {
            @Override
            public void onResponse(@NonNull Call<AspenStatementsResponse> call, @NonNull Response<AspenStatementsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().statements != null && response.body().statements.size() > 0) {
                        // The deserialized list of AspenStatement is handed over as it is, under
                        // the wildcard Statement type.
                        liveData.setValue(Resource.success(response.body().statements));
                    } else {
                        liveData.setValue(Resource.error("No statements found", null));
                    }
                } else {
                    // A non-success status uses the same message as onFailure, so observers cannot
                    // tell an HTTP error from a network failure.
                    liveData.setValue(Resource.error("Sorry, something went wrong", null));
                }
            }

            @Override
            public void onFailure(@NonNull Call<AspenStatementsResponse> call, @NonNull Throwable t) {
                liveData.setValue(Resource.error("Sorry, something went wrong", null));
            }
        });

        return liveData;
    }

    @Override
    public MutableLiveData<Resource<StatementTransactionsResponse>> fetchStatementTransactions(StatementsRequest.TransactionItems transactionItems) {
        final MutableLiveData<Resource<StatementTransactionsResponse>> liveData = new MutableLiveData<>();
        liveData.setValue(Resource.loading(null));

        // The Calendar uses the default time zone and locale, so the year and month come from the
        // device's local view of the date. A null date makes setTime throw before any request is
        // sent.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(transactionItems.date);

        // Calendar.MONTH counts from zero, so a date in March gives 2 and the request sends 3.
        service.getStatementTransactions(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1).enqueue(new Callback<AspenStatementTransactionsResponse>() {
            @Override
            public void onResponse(@NonNull Call<AspenStatementTransactionsResponse> call, @NonNull Response<AspenStatementTransactionsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    AspenStatementTransactionsResponse aspenStatementTransactionsResponse = response.body();

                    if (aspenStatementTransactionsResponse.transactions != null && aspenStatementTransactionsResponse.transactions.size() > 0) {
                        StatementTransactionsResponse statementTransactionsResponse = new StatementTransactionsResponse();
                        // The items field receives the same list object, not a copy; the item type
                        // already implements StatementTransactionItem.
                        statementTransactionsResponse.items = aspenStatementTransactionsResponse.transactions;
                        // The PDF block is optional. When it is missing, the pdf field keeps
                        // whatever default StatementTransactionsResponse gives it, and the
                        // transactions still count as a success.
                        if(aspenStatementTransactionsResponse.pdf != null) {
                            statementTransactionsResponse.pdf = aspenStatementTransactionsResponse.pdf.pdfBase;
                        }
                        liveData.setValue(Resource.success(statementTransactionsResponse));
                    } else {
                        liveData.setValue(Resource.error("No items for this statement.", null));
                    }
                } else {
                    // A bad status and a network failure show the same retry message.
                    liveData.setValue(Resource.error("Could not retrieve statement at this time. Please try again later.", null));
                }
            }

            @Override
            public void onFailure(@NonNull Call<AspenStatementTransactionsResponse> call, @NonNull Throwable t) {
                liveData.setValue(Resource.error("Could not retrieve statement at this time. Please try again later.", null));
            }
        });

        return liveData;
    }
}
