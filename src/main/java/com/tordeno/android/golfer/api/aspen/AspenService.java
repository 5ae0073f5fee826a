/*
 * Builds Retrofit calls for the Aspen integration's v1 endpoints: the account, password reset,
 * dependents and their spending limits, statements, and one statement's transactions. Each public
 * method turns a path constant into an absolute URL through BaseApiService.endpoint. It passes
 * that URL, with any request body, to the matching method of the private AspenApi interface, which
 * Retrofit implements once in the constructor. Request bodies are plain maps. Nothing is sent
 * until the caller executes or enqueues the returned Call.
 */
package com.tordeno.android.golfer.api.aspen;

import com.tordeno.android.golfer.api.BaseApiService;
import com.tordeno.android.golfer.api.aspen.models.AspenStatementTransactionsResponse;
import com.tordeno.android.golfer.api.aspen.models.AspenStatementsResponse;
import com.tordeno.android.golfer.aspen.models.AspenAccountResponse;
import com.tordeno.android.golfer.aspen.models.AspenDependentsResponse;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Wraps the Aspen house account endpoints of the logged-in member. Each method returns an
 * unexecuted Retrofit Call.
 */
public class AspenService extends BaseApiService {

    /**
     * Paths are appended after the version segment; "/account" becomes the base URL plus
     * "integrations/aspen/v1/account".
     */
    private final String API_ENDPOINT_ACCOUNT = "/account";
    private final String API_ENDPOINT_ACCOUNT_PASSWORD = "/account/password";
    private final String API_ENDPOINT_DEPENDENTS = "/dependents";
    /**
     * The %s is the dependent's card number.
     */
    private final String API_ENDPOINT_DEPENDENT_SPENDING_LIMIT = "/dependents/%s/spendinglimit";
    private final String API_ENDPOINT_STATEMENTS = "/statements";
    /**
     * Filled with the year and the 1-based month of the statement.
     */
    private final String API_ENDPOINT_STATEMENT_TRANSACTIONS = "/statements/%d/%d";

    private final AspenApi api;

    private interface AspenApi {

        @GET Call<AspenAccountResponse> getAccount(@Url String url);
        @POST Call<ResponseBody> resetPassword(@Url String url, @Body Map<String, String> passwords);

        @GET Call<AspenDependentsResponse> getDependents(@Url String url);
        @PUT Call<ResponseBody> updateDependentSpendingLimit(@Url String url, @Body Map<String, BigDecimal> limit);

        @GET Call<AspenStatementsResponse> getStatements(@Url String url);
        @GET Call<AspenStatementTransactionsResponse> getStatementTransactions(@Url String url);
    }

    public AspenService() {
        super("aspen", ApiBaseUrlType.INTEGRATIONS);

        // Built once per service instance and shared by all of its calls.
        api = getRetrofit(true).create(AspenApi.class);
    }

    public Call<AspenAccountResponse> getAccount() {
        return api.getAccount(endpoint(ApiVersion.v1, API_ENDPOINT_ACCOUNT));
    }

    public Call<ResponseBody> resetPassword(String oldPassword, String newPassword) {
        Map<String, String> passwords = new HashMap<>();
        // The request body is a map with exactly two keys, old_password and new_password.
        passwords.put("old_password", oldPassword);
        passwords.put("new_password", newPassword);

        return api.resetPassword(endpoint(ApiVersion.v1, API_ENDPOINT_ACCOUNT_PASSWORD), passwords);
    }

    public Call<AspenDependentsResponse> getDependents() {
        return api.getDependents(endpoint(ApiVersion.v1, API_ENDPOINT_DEPENDENTS));
    }

    public Call<ResponseBody> updateDependentSpendingLimit(String dependentId, BigDecimal totalToLimit) {
        Map<String, BigDecimal> limit = new HashMap<>();
        // A single "limit" key; BigDecimal keeps the amount exact rather than rounding it as a
        // double.
        limit.put("limit", totalToLimit);

        // The dependent id fills the %s, so "123" gives "/dependents/123/spendinglimit".
        return api.updateDependentSpendingLimit(endpoint(ApiVersion.v1, String.format(API_ENDPOINT_DEPENDENT_SPENDING_LIMIT, dependentId)), limit);
    }

    public Call<AspenStatementsResponse> getStatements() {
        return api.getStatements(endpoint(ApiVersion.v1, API_ENDPOINT_STATEMENTS));
    }

    public Call<AspenStatementTransactionsResponse> getStatementTransactions(int year, int month) {
        // Locale.ROOT keeps the digits ASCII whatever the device locale; month 4 is written as
        // "4", not "04".
        return api.getStatementTransactions(endpoint(ApiVersion.v1, String.format(Locale.ROOT, API_ENDPOINT_STATEMENT_TRANSACTIONS, year, month)));
    }
}
