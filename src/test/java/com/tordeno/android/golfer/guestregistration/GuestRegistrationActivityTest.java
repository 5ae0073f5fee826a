/*
 * Exercises the guest registration screen in Robolectric against the local club server. It covers
 * list filtering and search, the add-guest and add-visit forms, the per-guest options sheet, visit
 * editing, the view-only mode, the linked feature button and the home screen's dialog for an
 * expired guest. open signs in, launches the activity through LauncherFactory as the home button
 * would, and waits for the list to load. Tests find views by their displayed text: find searches
 * the tree, and click walks up to the nearest clickable ancestor. fragment and click drain the
 * main looper first, so pending transactions have settled. Visit dates are relative to today, so
 * the expected strings are built with the same Common formatting helpers.
 */
package com.tordeno.android.golfer.guestregistration;

import static com.tordeno.android.golfer.TestSupport.await;
import static com.tordeno.android.golfer.TestSupport.awaitView;
import static com.tordeno.android.golfer.TestSupport.idle;
import static com.tordeno.android.golfer.TestSupport.signIn;
import static com.tordeno.android.golfer.TestSupport.text;
import static com.tordeno.android.golfer.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tordeno.android.application.AppContext;
import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.GolferWebView;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.home.HomeActivity;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.LauncherFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import clubserver.ClubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GuestRegistrationActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ClubServer.start();
    }

    /** Golfer 42 of stubs/data/club.json opens Guest Registration as its home button does. */
    private static GuestRegistrationActivity open(String... args) {
        signIn("42", "c9a1f04e", "members,golf");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher runs against a plain activity, and the Intent it starts is then used to
        // build the guest registration activity. Any args, such as "true" in the view-only test,
        // travel in that Intent.
        LauncherFactory.CreateLauncher(home, null, false, "Guest Registration", null, "guestregistration", args).run();
        GuestRegistrationActivity activity = Robolectric.buildActivity(GuestRegistrationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The list loads asynchronously, and a known guest's name appearing in it marks the load
        // as done.
        await(() -> texts(list(activity)).contains("Sam Rivers"));
        return activity;
    }

    @Test
    public void listNarrowsByFilterAndBySearch() {
        GuestRegistrationActivity activity = open();
        // In editable mode the first row is the add-guest button.
        assertEquals("+ Add Guest", texts(list(activity)).get(0));

        click(activity.findViewById(R.id.gr_toolbar_view), "Filter");
        View filter = fragment(activity, "filter_dialog").getView();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.gr_filter_access_container).getVisibility());
        filter.findViewById(R.id.gr_filter_status_future).performClick();
        click(filter, "Apply");
        // The future-status filter is expected to drop that guest while keeping another entry
        // listed.
        await(() -> !texts(list(activity)).contains("Sam Rivers"));
        assertTrue(texts(list(activity)).contains("Fairway Supplies"));

        // With a filter in force the dialog's negative button clears it.
        click(activity.findViewById(R.id.gr_toolbar_view), "Filter");
        click(fragment(activity, "filter_dialog").getView(), "Clear");
        await(() -> texts(list(activity)).contains("Sam Rivers"));

        EditText search = activity.findViewById(R.id.gr_search_edittext);
        search.setText("QUINN");
        // Calling onEditorAction with the search action starts the search as the keyboard key
        // would. The upper-case query still finds the mixed-case name.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> !texts(list(activity)).contains("Sam Rivers"));
        assertEquals(List.of("+ Add Guest", "Pat Quinn"), texts(list(activity)).subList(0, 2));
        // Only the add row and the single match remain as children.
        assertEquals(2, list(activity).getChildCount());
    }

    @Test
    public void aGuestWithoutNameShowsMissingFieldsAndIsNotSent() {
        GuestRegistrationActivity activity = open();
        list(activity).getChildAt(0).performClick();
        idle();
        View form = fragment(activity, "fragment_guest_add_edit_tag").getView();
        // Importing a contact asks for the contacts permission first, then opens the picker.
        form.findViewById(R.id.gr_ae_import_contact_button).performClick();
        // The first click only requests the permission. After the permission is granted, the
        // second click starts the pick Intent.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        form.findViewById(R.id.gr_ae_import_contact_button).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        ((EditText) form.findViewById(R.id.gr_ae_first_name_edittext)).setText("Noel");
        // Only the first name is filled in, so saving is refused with an alert.
        form.findViewById(R.id.gr_ae_save_button).performClick();
        idle();

        assertEquals("Please fill out all guest name fields",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The guest form stays open and no visit form has been added.
        assertNotNull(fragment(activity, "fragment_guest_add_edit_tag"));
        assertNull(fragment(activity, "fragment_visit_add_edit_tag"));
    }

    @Test
    public void aNewTemporaryGuestGoesOnToItsFirstVisit() {
        GuestRegistrationActivity activity = open();
        list(activity).getChildAt(0).performClick();
        View form = fragment(activity, "fragment_guest_add_edit_tag").getView();
        // The guest form's option pickers come from the club's configs.
        await(() -> texts(form.findViewById(R.id.gr_ae_config_container)).contains("Relationship"));
        ((EditText) form.findViewById(R.id.gr_ae_first_name_edittext)).setText("Robin");
        ((EditText) form.findViewById(R.id.gr_ae_last_name_edittext)).setText("Ashdown");
        // The toolbar's Add saves with the pickers' choices, as the bottom button does.
        click(form.findViewById(R.id.gr_ae_toolbar_view), "Add");
        // Saving a new guest swaps forms: the wait lasts until the visit form exists and the guest
        // form is no longer added.
        await(() -> fragment(activity, "fragment_visit_add_edit_tag") != null && !fragment(activity, "fragment_guest_add_edit_tag").isAdded());

        View visitForm = fragment(activity, "fragment_visit_add_edit_tag").getView();
        await(() -> texts(visitForm.findViewById(R.id.gr_aev_config_container)).contains("Purpose"));
        assertEquals("Robin Ashdown", text(visitForm, R.id.gr_aev_guest_name_tv));
        visitForm.findViewById(R.id.gr_aev_save_button).performClick();
        // The list shows the guest with the visit once the visit form has closed.
        await(() -> {
            List<String> texts = texts(list(activity));
            int row = texts.indexOf("Robin Ashdown");
            // In the list, the row text after the guest's name is expected to be today's visit
            // range, and the text two after it the relationship chosen by default.
            return fragment(activity, "fragment_visit_add_edit_tag") == null && row >= 0 && texts.get(row + 1).equals(today());
        });
        List<String> texts = texts(list(activity));
        assertEquals("Friend", texts.get(texts.indexOf("Robin Ashdown") + 2));
    }

    @Test
    public void quickAddGivesAnExpiredGuestAVisitToday() {
        GuestRegistrationActivity activity = open();
        click(list(activity), "Pat Quinn");
        // A temporary guest's options: Add Visit, View Visits and Edit Guest.
        assertEquals(List.of("Pat Quinn", "Add Visit", "View Visits", "Edit Guest"), texts(sheet(activity)));
        click(sheet(activity), "Add Visit");
        // Add Visit replaces the options with date choices in the same sheet.
        assertEquals(List.of("Pat Quinn", "Add Visit", "Today", "Tomorrow", "Custom"), texts(sheet(activity)));
        click(sheet(activity), "Today");
        await(() -> {
            List<String> texts = texts(list(activity));
            return texts.get(texts.indexOf("Pat Quinn") + 1).equals(today());
        });

        // Today is no longer offered once the guest has a visit today.
        click(list(activity), "Pat Quinn");
        click(sheet(activity), "Add Visit");
        // Once the guest has a visit today, the choices no longer include Today.
        assertFalse(texts(sheet(activity)).contains("Today"));
    }

    @Test
    public void aCustomVisitShowsInTheGuestsVisitsAndChangesThere() {
        GuestRegistrationActivity activity = open();
        click(list(activity), "Pat Quinn");
        click(sheet(activity), "Add Visit");
        click(sheet(activity), "Custom");
        View form = fragment(activity, "fragment_visit_add_edit_tag").getView();
        // The custom visit runs from 40 to 42 days ahead. Both dates are set through the date
        // picker dialogs.
        pick(form.findViewById(R.id.gr_aev_start_date), 40);
        pick(form.findViewById(R.id.gr_aev_end_date), 42);
        form.findViewById(R.id.gr_aev_save_button).performClick();
        await(() -> fragment(activity, "fragment_visit_add_edit_tag") == null);

        click(list(activity), "Pat Quinn");
        click(sheet(activity), "View Visits");
        View visits = fragment(activity, "fragment_visit_list_tag").getView();
        await(() -> texts(visits).contains(range(40, 42)));
        // The text just before the range in the visits list is its section header.
        assertEquals("Upcoming", texts(visits).get(texts(visits).indexOf(range(40, 42)) - 1));

        // An upcoming visit opens in the visit form; its saved change replaces it in the list.
        click(visits, range(40, 42));
        View edit = fragment(activity, "fragment_visit_add_edit_tag").getView();
        // Moving the end date to day 43 must replace the listed range, not add a second one.
        pick(edit.findViewById(R.id.gr_aev_end_date), 43);
        edit.findViewById(R.id.gr_aev_save_button).performClick();
        await(() -> texts(visits).contains(range(40, 43)));
        assertFalse(texts(visits).contains(range(40, 42)));
    }

    @Test
    public void aViewOnlyListOpensNothing() {
        GuestRegistrationActivity activity = open("true");
        // In view-only mode there is no add row, and clicking a guest adds no fragment, neither a
        // sheet nor a form.
        assertFalse(texts(list(activity)).contains("+ Add Guest"));
        click(list(activity), "Sam Rivers");
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void theLinkedFeatureButtonRunsItsActionThroughTheLauncher() {
        GuestRegistrationActivity activity = open();
        click(activity.findViewById(R.id.gr_linked_feature_button), "Guest Policy");
        Intent web = shadowOf(activity).getNextStartedActivity();
        // The button's action is expected to open the app's web view and pass the policy page in
        // its "url" extra.
        assertEquals(GolferWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.org/tordeno/guests", web.getStringExtra("url"));
    }

    @Test
    public void homeShowsAnExpiredGuestThePassDialogWhoseRequestGoes() {
        // Golfer 58 is a guest whose pass has expired; the login has loaded its app context.
        signIn("58", "3b8f61ca", "guests");
        // The app context is fetched and awaited here, as a login would do, so it exists before
        // the home screen is built.
        ApplicationPS.getInstance().fetchAppContext(AppContext.Request.Type.EVERYTHING);
        await(() -> ApplicationPS.getInstance().getAppContext() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Button button = awaitView(home, "guest_pass_info_dialog").findViewById(R.id.gp_dialog_request_button);
        assertEquals("Request Access", button.getText().toString());

        button.performClick();
        // Sending the request disables the button and changes its label.
        await(() -> !button.isEnabled());
        assertEquals("Request Sent", button.getText().toString());
    }

    private static String today() {
        // A visit for one day shows that day twice: first as "MMM d", then as "MMM d, yyyy", built
        // from the same day timestamp.
        int start = Common.getDayTimestamp(true, true);
        return Common.formatTimestamp("MMM d", start) + " - " + Common.formatTimestamp("MMM d, yyyy", start);
    }

    private static Calendar day(int fromToday) {
        // Calendar.add carries over month and year boundaries, so 40 days ahead may land in a
        // later month or year.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return day;
    }

    private static String range(int fromToday, int toDay) {
        // Both ends are formatted with the year, unlike today(), which matches how the visits list
        // shows a range.
        return Common.formatTimestamp("MMM d, yyyy", Common.convertDateToTimestamp(day(fromToday).getTime()))
                + " - " + Common.formatTimestamp("MMM d, yyyy", Common.convertDateToTimestamp(day(toDay).getTime()));
    }

    /** Picks the day in the date picker that the date view opens. */
    private static void pick(View dateView, int fromToday) {
        dateView.performClick();
        // The click is expected to make a DatePickerDialog the latest dialog; the cast fails
        // otherwise.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = day(fromToday);
        // Calendar.MONTH is zero-based, which is what updateDate expects.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static ViewGroup list(Activity activity) {
        return activity.findViewById(R.id.gr_recycler_view);
    }

    private static Fragment fragment(FragmentActivity activity, String tag) {
        // Draining the looper first commits pending fragment transactions, so a just-added or
        // just-removed fragment is found correctly.
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The open options sheet's view. */
    private static View sheet(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The sheet is matched by its simple class name. Requiring it to be added and not
            // removing skips a sheet that is being dismissed, so the sheet that replaced it is
            // returned.
            if (fragment.getClass().getSimpleName().equals("PSBottomSheetDialogFragment") && fragment.isAdded() && !fragment.isRemoving()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("No options sheet");
    }

    /** Taps the text's nearest clickable view. */
    private static void click(View root, String text) {
        View view = find(root, text);
        // If the text is not found, find returns null and this loop fails with a
        // NullPointerException rather than an assertion.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // The search is depth-first in child order and returns the first view whose whole text
        // equals the given string.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
