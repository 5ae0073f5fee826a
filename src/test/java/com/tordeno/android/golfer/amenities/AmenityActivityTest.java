/*
 * Drives the amenity screens through their views against the local club server: opening an
 * amenity, filtering its slots, holding and booking slots, cancelling, and the advanced search.
 * open starts AmenityActivity from the launcher the menu's amenity action uses, filter steps the
 * filter screen's days and duration, and nextComponent and myBooking work the top bar and the
 * bookings dialogs. Fragments are found by their class's simple name as tag, and fragmentView
 * counts one only once it is resumed, so the waits don't act on a screen that is still coming or
 * going. State is read from the activity's AmenityViewModel, and isBooked asks the server directly
 * through AmenityRepository.
 */
package com.tordeno.android.golfer.amenities;

import static com.tordeno.android.golfer.TestSupport.await;
import static com.tordeno.android.golfer.TestSupport.idle;
import static com.tordeno.android.golfer.TestSupport.row;
import static com.tordeno.android.golfer.TestSupport.signIn;
import static com.tordeno.android.golfer.TestSupport.text;
import static com.tordeno.android.golfer.TestSupport.toolbarOption;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.amenities.adapters.AmenityAdvancedSearchAdapter;
import com.tordeno.android.golfer.amenities.fragments.AmenityComponentSlotReviewFragment;
import com.tordeno.android.golfer.amenities.fragments.AmenityComponentSlotsFragment;
import com.tordeno.android.golfer.amenities.fragments.AmenityConfirmationFragment;
import com.tordeno.android.golfer.amenities.fragments.AmenityFilterFragment;
import com.tordeno.android.golfer.amenities.fragments.AmenitySearchPathsDialogFragment;
import com.tordeno.android.golfer.amenities.models.AmenityAdvancedSearchResponse;
import com.tordeno.android.golfer.amenities.models.AmenityComponent;
import com.tordeno.android.golfer.amenities.models.AmenityReservationRequest;
import com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.LauncherFactory;
import com.tordeno.android.util.Resource;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import clubserver.ClubServer;

@RunWith(RobolectricTestRunner.class)
public class AmenityActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ClubServer.start();
    }

    @Before
    public void logIn() {
        signIn("42", "c9a1f04e", "members,golf");
    }

    @Test
    public void holdAndBookASlotAfterWhichItIsBooked() {
        // Amenity 7 opens on Court 1, as the confirmation header below shows.
        AmenityActivity activity = open("7");
        AmenityViewModel viewModel = viewModel(activity);
        // The amenity's start time increment reaches the filter, and loading again is allowed.
        assertEquals(30, viewModel.getAmenityFilter().startTimeIncrement);
        // Loading the same amenity a second time must leave the flow below working.
        viewModel.loadAmenity("7");
        // weekdayAhead gives a weekday, whose durations are 60 and 90 minutes, and index 0 picks
        // the first, the hour.
        filter(activity, weekdayAhead(), 0);

        // Finds the first slot row whose button reads "Book", which skips booked or closed rows.
        int position = find(slotList(activity), R.id.amenity_slot_book_button, "Book");
        row(slotList(activity), position).findViewById(R.id.amenity_slot_book_button).performClick();
        View review = awaitView(activity, AmenityComponentSlotReviewFragment.class);
        // The slot is taken before the hold, for its start time, which the bookings list entry
        // needs later.
        AmenityComponent.Slot slot = viewModel.currentComponentSlot.getValue();
        review.findViewById(R.id.amenity_review_hold_button).performClick();
        // The book button shows only once the hold has succeeded.
        await(() -> review.findViewById(R.id.amenity_review_book_button).getVisibility() == View.VISIBLE);

        // Court 1 takes a party of two.
        review.findViewById(R.id.amenity_review_book_button).performClick();
        // Booking with no participant added is refused with a dialog.
        assertEquals("At least 1 participant is required.", dialogMessage());
        for (String guest : new String[]{"Jamie Guest", "Sam Spare"}) {
            ((EditText) review.findViewById(R.id.amenity_review_guest_name_edit_text)).setText(guest);
            review.findViewById(R.id.amenity_review_add_guest_button).performClick();
            // Each added guest changes the reservation request, and the next add waits for it to
            // be there.
            await(() -> viewModel.reservationRequestResource.getValue() != null);
        }
        // One of the party is removed again.
        RecyclerView party = review.findViewById(R.id.amenity_review_attendees_recycler_view);
        // Row 1 is the second guest, so removing it leaves a party of one, Jamie Guest, as the
        // confirmation shows.
        row(party, 1).findViewById(R.id.amenity_attendee_remove_button).performClick();
        assertEquals(1, party.getAdapter().getItemCount());
        ((EditText) review.findViewById(R.id.amenity_review_notes_edit_text)).setText("Bring balls");
        review.findViewById(R.id.amenity_review_book_button).performClick();

        View confirmation = awaitView(activity, AmenityConfirmationFragment.class);
        assertEquals("Court 1", text(confirmation, R.id.amenity_confirmation_header_name_tv));
        assertEquals("Jamie Guest", text(confirmation, R.id.amenity_confirmation_participant_tv));
        assertEquals("Bring balls", text(confirmation, R.id.amenity_confirmation_footer_content_tv));
        assertEquals("Club Website", text(confirmation, R.id.amenity_confirmation_linked_feature_button));
        confirmation.findViewById(R.id.amenity_confirmation_done_button).performClick();

        // After Done, the slots screen comes back and reloads. The item-count guard keeps row()
        // off a position that has no holder yet, and the await polls until the booked slot reads
        // "Booked".
        await(() -> fragmentView(activity, AmenityComponentSlotsFragment.class) != null && slotList(activity).getAdapter().getItemCount() > position
                && "Booked".equals(text(row(slotList(activity), position), R.id.amenity_slot_book_button)));
        assertFalse(row(slotList(activity), position).findViewById(R.id.amenity_slot_book_button).isClickable());

        // In the member's bookings, check-in opens an hour before the start; a cancel frees the slot.
        String listed = "Tennis Courts, Court 1 " + Common.formatTimestamp("EEE, MMM d h:mm a", slot.startTime);
        myBooking(activity, listed, 0);
        // The booking is on a later day, so asking to check in gives this refusal.
        assertEquals("Check-in opens an hour before the booking starts.", dialogMessage());
        myBooking(activity, listed, 1);
        // Cancelling from My Bookings puts "Book" back on the same row.
        await(() -> "Book".equals(text(row(slotList(activity), position), R.id.amenity_slot_book_button)));
    }

    @Test
    public void aMultiDayStayHoldsAndBooksSeveralComponentsTogether() {
        AmenityActivity activity = open("8");
        AmenityViewModel viewModel = viewModel(activity);
        // Amenity 8 lists its components as rows with action buttons, and selecting two marks
        // both, the second reading "Selected".
        row(slotList(activity), 0).findViewById(R.id.component_action_button).performClick();
        row(slotList(activity), 1).findViewById(R.id.component_action_button).performClick();
        assertEquals("Selected", text(row(slotList(activity), 1), R.id.component_action_button));
        fragmentView(activity, AmenityComponentSlotsFragment.class).findViewById(R.id.amenity_slots_continue_button).performClick();
        View review = awaitView(activity, AmenityComponentSlotReviewFragment.class);
        // The review lists every selected component, joined with a comma.
        assertEquals("Lakeside Room, Garden Room", text(review, R.id.amenity_review_name_tv));
        review.findViewById(R.id.amenity_review_hold_button).performClick();
        await(() -> review.findViewById(R.id.amenity_review_book_button).getVisibility() == View.VISIBLE);
        // The hold for several components comes back with a correlation id in its booking hold,
        // which is checked before booking.
        assertNotNull(viewModel.reservationRequestResource.getValue().data.bookingHold.correlationId);
        review.findViewById(R.id.amenity_review_book_button).performClick();

        View confirmation = awaitView(activity, AmenityConfirmationFragment.class);
        assertEquals("Lodge Rooms", text(confirmation, R.id.amenity_confirmation_header_name_tv));
        confirmation.findViewById(R.id.amenity_confirmation_done_button).performClick();
        // Once the stay is booked, both components read "Unavailable" after the reload.
        await(() -> fragmentView(activity, AmenityComponentSlotsFragment.class) != null && slotList(activity).getAdapter().getItemCount() == 2
                && "Unavailable".equals(text(row(slotList(activity), 0), R.id.component_description_text_view)));
        assertEquals("Unavailable", text(row(slotList(activity), 1), R.id.component_description_text_view));
    }

    @Test
    public void closedAndEventSlotsShowTheirButtonStates() {
        AmenityActivity activity = open("7");
        AmenityViewModel viewModel = viewModel(activity);
        // A days value of -1 goes back to yesterday, where every slot is past, so row 0 is closed
        // and can't be clicked.
        filter(activity, -1, 0);
        View closed = row(slotList(activity), 0);
        assertEquals("Booking Closed", text(closed, R.id.amenity_slot_book_button));
        assertFalse(closed.findViewById(R.id.amenity_slot_book_button).isClickable());

        // Court 3's clinic is held for its own length; once booked, its row offers no button.
        filter(activity, weekdayAhead() + 1, 0);
        nextComponent(activity, "Court 2");
        nextComponent(activity, "Court 3");
        // find returns the first row whose event-name view reads "Junior Clinic". Rows without
        // that view are skipped.
        int clinic = find(slotList(activity), R.id.amenity_event_slot_name_tv, "Junior Clinic");
        row(slotList(activity), clinic).findViewById(R.id.amenity_event_slot_book_button).performClick();
        View review = awaitView(activity, AmenityComponentSlotReviewFragment.class);
        review.findViewById(R.id.amenity_review_hold_button).performClick();
        await(() -> review.findViewById(R.id.amenity_review_book_button).getVisibility() == View.VISIBLE);
        AmenityReservationRequest request = viewModel.reservationRequestResource.getValue().data;
        // The request's duration is the clinic's 90 minutes, not the hour the filter picked.
        assertEquals(90, request.duration);
        // The hold for an event slot carries the event's id, 501.
        assertEquals(Integer.valueOf(501), request.eventId);
        review.findViewById(R.id.amenity_review_book_button).performClick();
        awaitView(activity, AmenityConfirmationFragment.class).findViewById(R.id.amenity_confirmation_done_button).performClick();
        // After booking, the clinic row's book button is gone, not just disabled.
        await(() -> fragmentView(activity, AmenityComponentSlotsFragment.class) != null && slotList(activity).getAdapter().getItemCount() > clinic
                && row(slotList(activity), clinic).findViewById(R.id.amenity_event_slot_book_button).getVisibility() == View.GONE);
    }

    @Test
    public void cancellingAHoldFreesTheSlot() {
        AmenityActivity activity = open("7");
        AmenityViewModel viewModel = viewModel(activity);
        filter(activity, weekdayAhead(), 0);
        // The top bar's arrow leads to the next component.
        nextComponent(activity, "Court 2");

        // On Court 2, the first row offering "Book" is picked.
        int position = find(slotList(activity), R.id.amenity_slot_book_button, "Book");
        row(slotList(activity), position).findViewById(R.id.amenity_slot_book_button).performClick();
        View review = awaitView(activity, AmenityComponentSlotReviewFragment.class);
        // The arrow moves to the component's next free slot.
        int chosen = viewModel.currentComponentSlot.getValue().startTime;
        // The top bar's next button appears only once the review knows of a later free slot.
        await(() -> review.findViewById(R.id.amenity_top_bar_next_button).getVisibility() == View.VISIBLE);
        review.findViewById(R.id.amenity_top_bar_next_button).performClick();
        AmenityComponent.Slot slot = viewModel.currentComponentSlot.getValue();
        // The next button moves to a slot that starts later than the one first chosen.
        assertTrue(slot.startTime > chosen);
        // The time text is kept so that the row can be found again after the list reloads, since
        // its position may change.
        String time = Common.formatTimestamp("h:mm a", slot.startTime);

        review.findViewById(R.id.amenity_review_hold_button).performClick();
        await(() -> review.findViewById(R.id.amenity_review_cancel_button).getVisibility() == View.VISIBLE);
        // Asks the server directly whether component "72" has this slot taken; a hold already
        // counts as booked there.
        assertTrue(isBooked("72", slot));

        review.findViewById(R.id.amenity_review_cancel_button).performClick();
        await(() -> fragmentView(activity, AmenityComponentSlotsFragment.class) != null && slotList(activity).getAdapter().getItemCount() > 0);
        // Cancelling from the review frees the slot at the server, not just on screen.
        assertFalse(isBooked("72", slot));
        View row = row(slotList(activity), find(slotList(activity), R.id.amenity_slot_time_tv, time));
        assertEquals("Book", text(row, R.id.amenity_slot_book_button));
    }

    @Test
    public void aFilterChangeReloadsTheComponents() {
        AmenityActivity activity = open("7");
        filter(activity, weekdayAhead(), 0);
        // Court 1 is open 7:00 to 21:00: fourteen one-hour slots, nine of an hour and a half.
        assertEquals(14, slotList(activity).getAdapter().getItemCount());
        filter(activity, 0, 1);
        RecyclerView list = slotList(activity);
        // With 90-minute slots from 7:00 to 21:00, starts fall at 7:00 plus k times 1.5 hours. k =
        // 8 gives 19:00 to 20:30, and k = 9 would end at 22:00, so there are nine rows.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("7:00 AM", text(row(list, 0), R.id.amenity_slot_time_tv));
        assertEquals("8:30 AM", text(row(list, 1), R.id.amenity_slot_time_tv));

        // A weekend day, with one duration, only looked at and left with Back keeps the applied filter.
        toolbarOption(activity, R.id.amenity_toolbar, 2).performClick();
        View filter = awaitView(activity, AmenityFilterFragment.class);
        RecyclerView durations = filter.findViewById(R.id.amenity_filter_durations_recycler_view);
        // Moves ahead a day at a time until the list shows only one duration, which is a weekend
        // day.
        do {
            filter.findViewById(R.id.amenity_filter_next_day_button).performClick();
            await(() -> viewModel(activity).filterDurationsResource.getValue() != null);
            idle();
        } while (durations.getAdapter().getItemCount() != 1);
        // Back leaves the filter without applying it.
        activity.onBackPressed();
        await(() -> fragmentView(activity, AmenityComponentSlotsFragment.class) != null);
        row(slotList(activity), 2).findViewById(R.id.amenity_slot_book_button).performClick();
        View review = awaitView(activity, AmenityComponentSlotReviewFragment.class);
        // Row 2 of the 90-minute list starts at 7:00 + 2 × 1:30 = 10:00, so this text proves the
        // applied filter stayed in force.
        assertEquals("10:00 AM until 11:30 AM", text(review, R.id.amenity_review_time_tv));
    }

    @Test
    public void advancedSearchListsTimesAndAChosenOneBecomesTheFiltersStart() {
        AmenityActivity activity = open("7");
        AmenityViewModel viewModel = viewModel(activity);
        fragmentView(activity, AmenityComponentSlotsFragment.class).findViewById(R.id.amenity_slots_search_button).performClick();
        View dialog = awaitView(activity, AmenitySearchPathsDialogFragment.class);
        assertEquals("Party size", text(dialog, R.id.amenity_search_prompt_tv));
        ((EditText) dialog.findViewById(R.id.amenity_search_count_edit_text)).setText("3");
        dialog.findViewById(R.id.amenity_search_button).performClick();
        RecyclerView results = dialog.findViewById(R.id.amenity_search_results_recycler_view);
        // The results come from the server, so the test polls until the list has a row.
        await(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);

        AmenityAdvancedSearchResponse.AmenityAdvancedSearchItem item = viewModel.getAdvancedSearchResource().getValue().data.items.get(0);
        // Each row's label is the item's component count followed by " Available".
        assertEquals(item.componentCount + " Available", text(row(results, 0), R.id.amenity_advanced_search_number_of_components_tv));
        row(results, 0).performClick();
        await(() -> fragmentView(activity, AmenitySearchPathsDialogFragment.class) == null);
        // Picking a result closes the dialog and sets the filter's date to the result's start
        // timestamp.
        assertEquals(item.startTime, Common.convertDateToTimestamp(viewModel.getAmenityFilter().date));
    }

    @Test
    public void searchResultsShowTheCalendarYearAtTheYearsEnd() {
        AmenityAdvancedSearchResponse.AmenityAdvancedSearchItem item = new AmenityAdvancedSearchResponse.AmenityAdvancedSearchItem();
        // A day in the last week of December, where a week-based year would already show the next
        // year, while the expected text shows the calendar year.
        item.startTime = Common.convertDateToTimestamp(new GregorianCalendar(2024, Calendar.DECEMBER, 30, 10, 0).getTime());
        // Timestamps are in seconds, so 3600 later gives the 11:00 AM end in the expected text.
        item.endTime = item.startTime + 3600;
        ArrayList<AmenityAdvancedSearchResponse.AmenityAdvancedSearchItem> items = new ArrayList<>();
        items.add(item);
        AmenityAdvancedSearchAdapter adapter = new AmenityAdvancedSearchAdapter(items, position -> { });
        // A plain FrameLayout is enough as parent to create and bind a holder without any
        // RecyclerView.
        AmenityAdvancedSearchAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Monday, Dec 30, 2024 10:00 AM - 11:00 AM", holder.binding.amenityAdvancedSearchDateTv.getText().toString());
    }

    // The amenity screen as the menu's amenity action opens it.
    private static AmenityActivity open(String amenityId) {
        // A bare host activity runs the same launcher the menu uses, with action "amenity" and the
        // id, and the intent it starts is then used to build AmenityActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LauncherFactory.CreateLauncher(host, null, false, "Amenity", null, "amenity", amenityId).run();
        Intent intent = shadowOf(host).getNextStartedActivity();
        AmenityActivity activity = Robolectric.buildActivity(AmenityActivity.class, intent).setup().get();
        // Returns only once the slots fragment is resumed and its list has rows, which all callers
        // rely on.
        await(() -> fragmentView(activity, AmenityComponentSlotsFragment.class) != null && slotList(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Moves the filter on by days through the filter screen, picks the duration and applies it.
     */
    private static void filter(AmenityActivity activity, int days, int durationIndex) {
        AmenityViewModel viewModel = viewModel(activity);
        toolbarOption(activity, R.id.amenity_toolbar, 2).performClick();
        View filter = awaitView(activity, AmenityFilterFragment.class);
        // The sign of days picks the next or previous button, and each click waits for the filter
        // durations to be there.
        for (int i = 0; i < Math.abs(days); i++) {
            filter.findViewById(days > 0 ? R.id.amenity_filter_next_day_button : R.id.amenity_filter_previous_day_button).performClick();
            await(() -> viewModel.filterDurationsResource.getValue() != null);
        }
        RecyclerView durations = filter.findViewById(R.id.amenity_filter_durations_recycler_view);
        // A duration is picked through its row's radio button, so the row must be laid out first,
        // which row() does.
        row(durations, durationIndex).findViewById(R.id.amenity_filter_picker_radio_button).performClick();
        filter.findViewById(R.id.amenity_filter_apply_button).performClick();
        // After Apply, the test waits for the slots screen and a current component, then for its
        // rows, because the list fills only after the component loads.
        await(() -> fragmentView(activity, AmenityComponentSlotsFragment.class) != null && viewModel.currentComponent.getValue() != null);
        await(() -> slotList(activity).getAdapter().getItemCount() > 0);
    }

    /** Days from today to the next weekday, whose durations are 60 and 90 minutes. */
    private static int weekdayAhead() {
        // Counting starts at tomorrow, so the result is at least 1. From a Friday, Saturday is 1
        // and Sunday 2, so Monday gives 3.
        Calendar day = Calendar.getInstance();
        int days = 0;
        do {
            day.add(Calendar.DAY_OF_YEAR, 1);
            days++;
        } while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        return days;
    }

    private static boolean isBooked(String componentId, AmenityComponent.Slot slot) {
        // A one-element array holds the answer the observer sets from the lambda.
        Resource<AmenityComponent>[] answer = new Resource[1];
        // Asks for component componentId of amenity 7 with a 60-minute duration, starting at the
        // slot's time.
        new AmenityRepository().fetchComponent("7", componentId, 60, slot.startTime, false).observeForever(resource -> answer[0] = resource);
        await(() -> answer[0] != null);
        // The slot is matched by start time, and if none matches the test fails.
        for (AmenityComponent.Slot listed : answer[0].data.slots) {
            if (listed.startTime == slot.startTime) return listed.booked;
        }
        throw new AssertionError("No such slot");
    }

    private static void nextComponent(AmenityActivity activity, String name) {
        AmenityViewModel viewModel = viewModel(activity);
        fragmentView(activity, AmenityComponentSlotsFragment.class).findViewById(R.id.amenity_top_bar_next_button).performClick();
        await(() -> viewModel.currentComponent.getValue() != null && name.equals(viewModel.currentComponent.getValue().data.name));
    }

    /** The first row whose view id shows the text. */
    private static int find(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row type may lack the view with this id, so a null view is skipped, not cast.
            View view = row(list, i).findViewById(id);
            if (view != null && text.equals(((TextView) view).getText().toString())) return i;
        }
        throw new AssertionError("No " + text);
    }

    /** Opens My Bookings and picks an option (0 check in, 1 cancel) for the listed booking. */
    private static void myBooking(AmenityActivity activity, String listed, int option) {
        // Clearing the recorded dialogs stops an earlier dialog from being taken for the bookings
        // list.
        ShadowAlertDialog.reset();
        fragmentView(activity, AmenityComponentSlotsFragment.class).findViewById(R.id.amenity_slots_bookings_button).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog bookings = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks the item whose text equals listed, so the text must match exactly.
        shadowOf(bookings).clickOnItem(Arrays.asList(shadowOf(bookings).getItems()).indexOf(listed));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != bookings);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(options).clickOnItem(option);
        // Returns once another dialog replaces the options, such as the check-in message that
        // dialogMessage then reads.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != options);
    }

    private static AmenityViewModel viewModel(AmenityActivity activity) {
        // The same factory and owner give back the instance the activity's fragments use.
        return new ViewModelProvider(activity, AmenityViewModel.getFactory(activity.getApplication())).get(AmenityViewModel.class);
    }

    private static RecyclerView slotList(AmenityActivity activity) {
        return fragmentView(activity, AmenityComponentSlotsFragment.class).findViewById(R.id.amenity_slots_recycler_view);
    }

    private static View fragmentView(AmenityActivity activity, Class<? extends Fragment> type) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        // A fragment counts only once it is resumed, so one that is added but not yet shown, or is
        // leaving, gives null.
        return fragment != null && fragment.isResumed() ? fragment.getView() : null;
    }

    private static View awaitView(AmenityActivity activity, Class<? extends Fragment> type) {
        await(() -> fragmentView(activity, type) != null);
        return fragmentView(activity, type);
    }

    private static String dialogMessage() {
        // Runs the looper so that a dialog posted just before is the latest one.
        idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
