/*
 * Exercises the spa booking screen, and the ResortSuite hotel API, against ClubServer, which is
 * started once for the class; a member is signed in before each test. The screen is opened as the
 * menu opens it: LauncherFactory runs a launcher on a bare host activity, and the intent it
 * started builds ResortSuiteSpasActivity. Navigation goes through list rows (a location, then a
 * service) and through toolbar options reached by index: 0 is back, 1 is the title and 2 is the
 * date option. Times are read from the view model's availability data rather than from rows. The
 * hotel test calls ResortSuiteService directly, without a screen.
 */
package com.tordeno.android.golfer.resortsuite;

import static com.tordeno.android.golfer.TestSupport.await;
import static com.tordeno.android.golfer.TestSupport.idle;
import static com.tordeno.android.golfer.TestSupport.row;
import static com.tordeno.android.golfer.TestSupport.signIn;
import static com.tordeno.android.golfer.TestSupport.toolbarOption;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.api.requests.HotelBookingsRequest;
import com.tordeno.android.golfer.api.resortsuite.ResortSuiteService;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteBookHotelRoomRequest;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteHotelRoomsRequest;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSession;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaServiceAvailability;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteVenueRate;
import com.tordeno.android.golfer.resortsuite.activities.ResortSuiteSpasActivity;
import com.tordeno.android.golfer.resortsuite.viewmodels.ResortSuiteSpasViewModel;
import com.tordeno.android.util.Common;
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
import java.util.Calendar;
import java.util.List;

import clubserver.ClubServer;

@RunWith(RobolectricTestRunner.class)
public class ResortSuiteSpasActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ClubServer.start();
    }

    @Before
    public void logIn() {
        signIn("42", "c9a1f04e", "members,golf");
    }

    @Test
    public void booksTheChosenTimeOnTheChosenDayAndTheTimeIsGone() throws Exception {
        ResortSuiteSpasActivity activity = openSwedishMassage();
        RecyclerView list = activity.findViewById(R.id.resort_suite_spa_recycler_view);

        // The date option: three days ahead.
        Calendar day = Calendar.getInstance();
        // Three days ahead keeps the picked day in the future; the next test covers a day in the
        // past.
        day.add(Calendar.DAY_OF_YEAR, 3);
        DatePickerDialog dialog = datePicker(activity);
        // DatePickerDialog months are zero-based like Calendar.MONTH, so the values pass through
        // unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The wait checks this yyyy-MM-dd prefix on the first start time to tell the new day's
        // list from the earlier list for today.
        String dayText = Common.formatDate("yyyy-MM-dd", day.getTime());
        // ViewModelProvider on the same activity returns the instance the screen already uses, so
        // its LiveData holds what the screen loaded.
        ResortSuiteSpasViewModel viewModel = new ViewModelProvider(activity).get(ResortSuiteSpasViewModel.class);
        // More than two times are needed because the time at row index 2 is booked below.
        await(() -> startTimes(viewModel).size() > 2 && startTimes(viewModel).get(0).startsWith(dayText));
        List<String> before = startTimes(viewModel);

        // Row 2 is the third time. Its book button asks for confirmation in an alert, which the
        // positive button accepts.
        row(list, 2).findViewById(R.id.resort_suite_availability_book_button).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After confirming, the latest alert becomes the success message, and dismissing it
        // finishes the activity.
        await(() -> "Reservation Successful".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);

        // The same day asked again: all its times but the booked one.
        viewModel.fetchSpaServiceAvailabilities(viewModel.getSelectedSpaService(), viewModel.getSelectedDate());
        await(() -> startTimes(viewModel).size() == before.size() - 1);
        // The literal 2 selects remove(int), which drops the third time by index. For example, six
        // times before the booking leave five expected.
        before.remove(2);
        assertEquals(before, startTimes(viewModel));
    }

    @Test
    public void aPastDayAsksFromNowAndThePickerReopensOnTheAskedDay() {
        ResortSuiteSpasActivity activity = openSwedishMassage();

        Calendar day = Calendar.getInstance();
        DatePickerDialog dialog = datePicker(activity);
        // One year back puts the picked day in the past.
        dialog.updateDate(day.get(Calendar.YEAR) - 1, day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        // datePicker opens the dialog again through the toolbar, so this reads the date the screen
        // now holds: the current year, not the one picked.
        assertEquals(day.get(Calendar.YEAR), datePicker(activity).getDatePicker().getYear());
    }

    @Test
    public void aLocationWithoutServicesSaysSoAndTheBackOptionReturnsToTheLocations() {
        ResortSuiteSpasActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.resort_suite_spa_recycler_view);
        // Row 1 is a location with no services, so the empty text shows instead of a list.
        row(list, 1).performClick();
        TextView empty = activity.findViewById(R.id.resort_suite_spa_empty_text_view);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No spa services available.", empty.getText().toString());
        assertEquals("Clubhouse Treatment Room", title(activity));

        // Back from a location's services returns to the location list, which holds two locations,
        // and restores the Spas title.
        toolbarOption(activity, R.id.resort_suite_spa_toolbar, 0).performClick();
        assertEquals("Spas", title(activity));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aBookedHotelRoomIsNoLongerOfferedForThatStay() throws Exception {
        ResortSuiteService service = new ResortSuiteService();
        // The spa locations call is made only for its session, which both booking requests reuse.
        ResortSuiteSession session = service.fetchSpaLocations(true).execute().body().session;
        HotelBookingsRequest.Filter filter = new HotelBookingsRequest.Filter();
        Calendar day = Calendar.getInstance();
        // Arrival is 30 days ahead and departure two days after it, a two-night stay.
        day.add(Calendar.DAY_OF_YEAR, 30);
        filter.arrivalDate = day.getTime();
        day.add(Calendar.DAY_OF_YEAR, 2);
        filter.departureDate = day.getTime();
        filter.numberOfAdults = 3;
        HotelBookingsRequest.HotelRooms search = new HotelBookingsRequest.HotelRooms();
        search.filter = filter;
        ResortSuiteVenueRate lodge = new ResortSuiteVenueRate();
        lodge.venueId = "LODGE";
        lodge.rateType = "BAR";
        ResortSuiteHotelRoomsRequest rooms = new ResortSuiteHotelRoomsRequest(search, new ArrayList<>(Arrays.asList(lodge)));

        // Three guests fit only the family room, of which there is one.
        HotelBookingsRequest.BookHotelRoom booking = new HotelBookingsRequest.BookHotelRoom();
        booking.filter = filter;
        // The first room offered is taken. The FAM check relies on the family room being the only
        // room offered for three adults.
        booking.hotelRoom = service.fetchHotelRooms(rooms).execute().body().rooms.get(0);
        assertEquals("FAM", booking.hotelRoom.getId());
        assertTrue(service.bookHotelRoom(new ResortSuiteBookHotelRoomRequest(booking, session)).execute().isSuccessful());
        // After the booking, the same search offers no rooms for that stay.
        assertTrue(service.fetchHotelRooms(rooms).execute().body().rooms.isEmpty());
        // Booking the same room again for those dates gets HTTP 409 Conflict instead of success.
        assertEquals(409, service.bookHotelRoom(new ResortSuiteBookHotelRoomRequest(booking, session)).execute().code());
    }

    // The spa screen as the menu's spa action opens it.
    private static ResortSuiteSpasActivity open() {
        // A plain Activity hosts the launcher, so its shadow can report the intent the launcher
        // started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LauncherFactory.CreateLauncher(host, null, false, "Spa", null, "spa", "Spas").run();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // setup takes the activity through create, start and resume.
        ResortSuiteSpasActivity activity = Robolectric.buildActivity(ResortSuiteSpasActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.resort_suite_spa_recycler_view);
        // The test waits for an adapter so the location rows exist before any row is clicked.
        await(() -> list.getAdapter() != null);
        assertEquals("Spas", title(activity));
        return activity;
    }

    // The first location's first service, with today's times.
    private static ResortSuiteSpasActivity openSwedishMassage() {
        ResortSuiteSpasActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.resort_suite_spa_recycler_view);
        // Both levels reuse the same RecyclerView. Waiting for each title makes sure the click
        // took effect before row 0 is clicked again.
        row(list, 0).performClick();
        await(() -> "Lakeside Spa".equals(title(activity)));
        row(list, 0).performClick();
        await(() -> "Swedish Massage".equals(title(activity)));
        return activity;
    }

    private static DatePickerDialog datePicker(ResortSuiteSpasActivity activity) {
        // Each call clicks the date option, so the picker is reopened every time it is fetched.
        toolbarOption(activity, R.id.resort_suite_spa_toolbar, 2).performClick();
        idle();
        return (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("date_selection_dialog")).getDialog();
    }

    private static List<String> startTimes(ResortSuiteSpasViewModel viewModel) {
        List<String> times = new ArrayList<>();
        // An empty list stands for data not yet loaded, which keeps the wait conditions above
        // false until it arrives.
        if (viewModel.getSpaServiceAvailabilities().getValue().data != null) {
            for (ResortSuiteSpaServiceAvailability availability : viewModel.getSpaServiceAvailabilities().getValue().data.availabilities) {
                times.add(availability.startTime);
            }
        }
        return times;
    }

    private static String title(ResortSuiteSpasActivity activity) {
        return ((TextView) toolbarOption(activity, R.id.resort_suite_spa_toolbar, 1)).getText().toString();
    }
}
