/*
 * Loads the provider's accounts, then the statements of the first account, then, on a tap, that
 * statement's transaction lines. Each step observes a LiveData with this activity as owner:
 * LOADING starts the progress dialog, SUCCESS ends it and builds a new ResortSuiteListAdapter, and
 * errors show an alert. The account picked from the accounts reply is kept in a field and reused
 * by both later requests. The transaction list is a new RecyclerView placed in the detail
 * container, which stays visible until the left toolbar option hides it and restores the kept
 * title.
 */
package com.tordeno.android.golfer.resortsuite.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.api.aspen.AspenRepository;
import com.tordeno.android.golfer.api.interfaces.statements.Statement;
import com.tordeno.android.golfer.api.interfaces.statements.StatementTransactionItem;
import com.tordeno.android.golfer.api.interfaces.statements.StatementsAccount;
import com.tordeno.android.golfer.api.interfaces.statements.StatementsProvider;
import com.tordeno.android.golfer.api.requests.StatementsRequest;
import com.tordeno.android.golfer.api.resortsuite.ResortSuiteRepository;
import com.tordeno.android.golfer.databinding.ActivityResortSuiteStatementsBinding;
import com.tordeno.android.golfer.resortsuite.adapters.ResortSuiteListAdapter;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.Resource;
import com.tordeno.android.widget.ProgressDialogActivity;
import com.tordeno.android.widget.ToolbarView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Date;

/**
 * The member's statements from one provider (PROVIDER_KEY: "aspen" for AspenRepository, anything
 * else for ResortSuite), for the provider's first account when it has accounts. A tapped
 * statement's lines show over the list in the detail container; the left toolbar option steps back.
 */
public class ResortSuiteStatementsActivity extends ProgressDialogActivity implements ToolbarView.ToolbarViewListener {

    public static final String PROVIDER_KEY = "provider_key";

    private ActivityResortSuiteStatementsBinding binding;
    private StatementsProvider provider;
    /**
     * Null when the accounts reply has no entries; statements and transactions are then requested
     * with a null account.
     */
    private StatementsAccount account;
    /**
     * Kept so leftOptionClicked can restore it after a statement's month has replaced it in the
     * toolbar.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResortSuiteStatementsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The literal is the receiver, so a missing extra does not throw and picks ResortSuite;
        // the match ignores case, so "Aspen" also picks AspenRepository.
        provider = "aspen".equalsIgnoreCase(getIntent().getStringExtra(PROVIDER_KEY)) ? new AspenRepository() : new ResortSuiteRepository();
        title = getIntent().getStringExtra("title");
        // Falls back to "Statements" when the extra is absent or Common.isStringValid rejects it.
        if (!Common.isStringValid(title)) {
            title = "Statements";
        }

        binding.resortSuiteToolbar.setToolbarViewListener(this);
        binding.resortSuiteToolbar.setToolbarTitle(title);
        binding.resortSuiteRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        provider.fetchAccounts(new StatementsRequest.Accounts()).observe(this, resource -> {
            if (resource.status == Resource.Status.LOADING) {
                startProgress("Loading...");
            } else if (resource.status == Resource.Status.SUCCESS) {
                // Only the first account is used; an empty list gives null, and the statements are
                // still fetched.
                account = resource.data.isEmpty() ? null : resource.data.get(0);
                fetchStatements();
            } else if (resource.status == Resource.Status.ERROR) {
                // A failed account load closes the screen once the alert's OK is pressed.
                showError(resource.message, this::finish);
            }
        });
    }

    private void fetchStatements() {
        StatementsRequest.Statements request = new StatementsRequest.Statements();
        request.account = account;
        provider.fetchStatements(request).observe(this, resource -> {
            if (resource.status == Resource.Status.LOADING) {
                startProgress("Loading...");
            } else if (resource.status == Resource.Status.SUCCESS) {
                endProgress();
                // The click lambda captures resource.data, so pos indexes the same list the rows
                // were added from, in the same order.
                ResortSuiteListAdapter adapter = new ResortSuiteListAdapter((view, pos) -> fetchTransactions(resource.data.get(pos)));
                for (Statement statement : resource.data) {
                    // Each row's title is the statement's month and year, with no detail and the
                    // total in currency form.
                    adapter.addRow(monthName(statement.getDate()), "", currency(statement.getTotal()));
                }
                binding.resortSuiteRecyclerView.setAdapter(adapter);
            } else {
                // Any status other than LOADING or SUCCESS lands here and closes the screen after
                // OK.
                showError(resource.message, this::finish);
            }
        });
    }

    private void fetchTransactions(Statement statement) {
        StatementsRequest.TransactionItems request = new StatementsRequest.TransactionItems();
        request.date = statement.getDate();
        request.account = account;
        provider.fetchStatementTransactions(request).observe(this, resource -> {
            if (resource.status == Resource.Status.LOADING) {
                startProgress("Loading...");
            } else if (resource.status == Resource.Status.SUCCESS) {
                endProgress();
                // A null listener leaves the transaction rows without taps.
                ResortSuiteListAdapter adapter = new ResortSuiteListAdapter(null);
                for (StatementTransactionItem item : resource.data.items) {
                    adapter.addRow(item.getName(), Common.formatDate("MMM d, yyyy", item.getDate()), currency(item.getTotal()));
                }
                RecyclerView itemsView = new RecyclerView(this);
                itemsView.setLayoutManager(new LinearLayoutManager(this));
                itemsView.setAdapter(adapter);
                // Clearing first makes a second tapped statement replace the previous lines
                // instead of stacking a second list.
                binding.statementFragmentContainer.removeAllViews();
                binding.statementFragmentContainer.addView(itemsView);
                binding.statementFragmentContainer.setVisibility(View.VISIBLE);
                // While the lines are shown, the toolbar carries the statement's month in place of
                // the kept title.
                binding.resortSuiteToolbar.setToolbarTitle(monthName(statement.getDate()));
            } else {
                // A null action means OK only closes the alert, and the statement list stays open.
                showError(resource.message, null);
            }
        });
    }

    private void showError(String message, Runnable onOk) {
        // Ends the progress dialog from LOADING so it does not stay up behind the alert.
        endProgress();
        Common.showAlertDialog(this, "Error", message, "OK", onOk, null);
    }

    private static String monthName(Date date) {
        return Common.formatDate("MMMM yyyy", date);
    }

    private static String currency(BigDecimal amount) {
        // Symbol and separators follow Common.getCurrencyLocale, not the device's default locale.
        return NumberFormat.getCurrencyInstance(Common.getCurrencyLocale()).format(amount);
    }

    @Override
    public void leftOptionClicked() {
        // With transaction lines open, the first press hides them; the next one finishes the
        // activity.
        if (binding.statementFragmentContainer.getVisibility() == View.VISIBLE) {
            binding.statementFragmentContainer.setVisibility(View.GONE);
            binding.resortSuiteToolbar.setToolbarTitle(title);
        } else {
            finish();
        }
    }

    @Override
    public void rightOptionClicked() {
    }
}
