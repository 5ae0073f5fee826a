/*
 * Checks the statements screen for two providers, resortsuite and aspen, and for a member with no
 * accounts, against ClubServer started once for the class. Each test opens the screen as a
 * statements action would: LauncherFactory starts it from a bare host with the provider name, and
 * the started intent builds the activity. List rows are flattened to title|detail|amount strings.
 * Clicking a row shows a detail container whose first child lists the lines. Toolbar option 0 goes
 * back and hides that container again, and option 1 is the title.
 */
package com.tordeno.android.golfer.resortsuite;

import static com.tordeno.android.golfer.TestSupport.await;
import static com.tordeno.android.golfer.TestSupport.row;
import static com.tordeno.android.golfer.TestSupport.signIn;
import static com.tordeno.android.golfer.TestSupport.text;
import static com.tordeno.android.golfer.TestSupport.toolbarOption;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.resortsuite.activities.ResortSuiteStatementsActivity;
import com.tordeno.android.util.LauncherFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import clubserver.ClubServer;

@RunWith(RobolectricTestRunner.class)
public class ResortSuiteStatementsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ClubServer.start();
    }

    @Before
    public void logIn() {
        // Member 42 is signed in before every test; the no-accounts test signs in member 57 on top
        // of this before opening.
        signIn("42", "c9a1f04e", "members,golf");
    }

    @Test
    public void resortSuiteListsTheAccountsBillingsAndAFoliosLines() {
        ResortSuiteStatementsActivity activity = open("resortsuite");
        RecyclerView list = activity.findViewById(R.id.resort_suite_recycler_view);
        await(() -> list.getAdapter() != null);
        // A period's total is the sum of its items.
        assertEquals(Arrays.asList("October 2026||$106.50", "November 2026||$12.00"), rows(list));

        row(list, 0).performClick();
        ViewGroup detail = activity.findViewById(R.id.statement_fragment_container);
        // The container turns visible once the period is opened, so the test waits for it before
        // reading the lines.
        await(() -> detail.getVisibility() == View.VISIBLE);
        // The toolbar title switches to the chosen period.
        assertEquals("October 2026", ((TextView) toolbarOption(activity, R.id.resort_suite_toolbar, 1)).getText().toString());
        assertEquals(Arrays.asList("Grill Room|Oct 4, 2026|$64.50", "Club Sandwich|Oct 4, 2026|$18.00",
                        "House Wine|Oct 4, 2026|$28.50", "Pro Shop|Oct 19, 2026|$42.00", "Card Payment|Oct 25, 2026|$50.00"),
                rows((RecyclerView) detail.getChildAt(0)));

        toolbarOption(activity, R.id.resort_suite_toolbar, 0).performClick();
        // Going back hides the container rather than removing it, and restores the Statements
        // title.
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals("Statements", ((TextView) toolbarOption(activity, R.id.resort_suite_toolbar, 1)).getText().toString());
    }

    @Test
    public void aspenListsTheMonthsAndAMonthsTransactions() {
        ResortSuiteStatementsActivity activity = open("aspen");
        RecyclerView list = activity.findViewById(R.id.resort_suite_recycler_view);
        await(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("February 2024||$210.75", "March 2024||$12.00"), rows(list));

        // Row 1 is March 2024, and its single transaction is listed.
        row(list, 1).performClick();
        ViewGroup detail = activity.findViewById(R.id.statement_fragment_container);
        await(() -> detail.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Range balls|Mar 9, 2024|$12.00"), rows((RecyclerView) detail.getChildAt(0)));
    }

    @Test
    public void aMemberWithoutAccountsIsToldThereAreNoStatements() {
        // This sign-in replaces the one made by logIn, so the screen opens as member 57 in the
        // guests group.
        signIn("57", "5e77b2d1", "guests");
        open("resortsuite");
        // The message arrives as an alert dialog, which is awaited because the screen shows it
        // only after its request returns.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No statements found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    // The statements screen as a statements action of the configuration opens it.
    private static ResortSuiteStatementsActivity open(String provider) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LauncherFactory.CreateLauncher(host, null, false, "Statements", null, "statements", provider).run();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The activity is built from the intent the launcher started, so it receives the provider
        // exactly as the launcher sent it.
        return Robolectric.buildActivity(ResortSuiteStatementsActivity.class, intent).setup().get();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Period rows carry no detail text, which gives the empty middle field seen in the
            // expected period strings.
            rows.add(text(row, R.id.resort_suite_item_title_tv) + "|" + text(row, R.id.resort_suite_item_detail_tv) + "|" + text(row, R.id.resort_suite_item_amount_tv));
        }
        return rows;
    }
}
