/*
 * Robolectric tests that run HomeActivity against ClubServer. Each test builds the activity, waits
 * with await until the views that load asynchronously have been filled, and then checks what the
 * views show or which activity they start. The views checked are the bottom tabs, the buttons, the
 * promo carousel, the weather quick action, the greeting and the menu sheet. Some tests also go
 * through sign-out, a cancelled login and a guest login. All tests share the server, which starts
 * once per class, and a member session that is set up again before each test.
 */
package com.tordeno.android.golfer.home;

import static com.tordeno.android.golfer.TestSupport.await;
import static com.tordeno.android.golfer.TestSupport.idle;
import static com.tordeno.android.golfer.TestSupport.signIn;
import static com.tordeno.android.golfer.TestSupport.texts;
import static com.tordeno.android.golfer.TestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.login.LoginActivity;
import com.tordeno.android.golfer.profile.ProfileActivity;
import com.tordeno.android.util.LauncherFactory;
import com.tordeno.android.util.Resource;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import clubserver.ClubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once, before any activity is built, so the requests made during setup have a server
        // to answer them.
        ClubServer.start();
    }

    @Before
    public void logIn() {
        // Puts the same golfer id, salt and group list that a login as alex.morgan stores, so each
        // test starts with a signed-in member of the members and golf groups.
        signIn("42", "c9a1f04e", "members,golf");
    }

    @Test
    public void homeShowsTheConfiguredTabsButtonsPromosAndWeather() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView carousel = activity.findViewById(R.id.home_menu_carousel_rv);
        // Promotions and weather arrive asynchronously, so asserting right after setup() would see
        // an empty carousel and an empty quick action.
        await(() -> carousel.getAdapter() != null && carousel.getAdapter().getItemCount() > 0
                && !texts(activity.findViewById(R.id.home_top_quick_action_tv)).isEmpty());

        // Home, three member tabs of the four configured (the Menu tab takes the last place), Menu.
        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.home_bottom_navigation_view)).getMenu();
        assertEquals(List.of("Home", "Card", "Book", "Alerts", "Menu"), titles(tabs));
        // Home and Menu use the view model's constant ids, and the member tabs between them are
        // numbered 1, 2, 3 in the order they appear.
        assertEquals(List.of(HomeViewModel.HOME_TAB_BAR_ITEM_ID, 1, 2, 3, HomeViewModel.MENU_TAB_BAR_ITEM_ID), ids(tabs));

        assertEquals(List.of("My Profile", "Guest Registration", "Club Website"), texts(activity.findViewById(R.id.home_buttons_container)));
        assertEquals(List.of("Announcement", "Course aeration", "Event", "Club championship"), texts(carousel));
        // The quick action shows the weather as a whole-degree temperature.
        assertEquals(List.of("15°"), texts(activity.findViewById(R.id.home_top_quick_action_tv)));
        assertEquals(List.of("Alex"), texts(activity.findViewById(R.id.home_top_bottom_greeting_tv)));

        // A menu reload keeps one spacing on the carousel.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent(HomeActivity.REFRESH_MENU));
        // sendBroadcastSync delivers the reload at once, and idle lets any work it queued on the
        // main looper finish before the decorations are counted.
        idle();
        // A reload that added its spacing again would leave 2 decorations here, not 1.
        assertEquals(1, carousel.getItemDecorationCount());
    }

    @Test
    public void aQuickActionWithoutAModeDoesNothingWhenTapped() throws Exception {
        ApplicationPS app = (ApplicationPS) RuntimeEnvironment.getApplication();
        // The configuration must have loaded before it is edited, or there would be no quickAction
        // object to strip.
        await(() -> app.getConfigMLD().getValue().status == Resource.Status.SUCCESS);
        // The edit is made before the activity is built, and the test relies on the activity
        // reading this same configuration object.
        app.getConfigObject("HomeConfiguration").getJSONObject("quickAction").remove("mode");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drops anything started during setup, so the assertion below only sees what the tap
        // started.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.home_top_quick_action_iv).performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void menuTabOpensTheSheetAndAnItemStartsItsScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView tabs = activity.findViewById(R.id.home_bottom_navigation_view);
        // Five tabs means the configuration is in and the Menu tab exists, so its view can be
        // found by id.
        await(() -> tabs.getMenu().size() == 5);
        View sheet = activity.findViewById(R.id.home_menu_bottom_sheet_container);
        RecyclerView menu = activity.findViewById(R.id.home_menu_recycler_view);

        // Each item view in the bottom navigation carries its menu item's id, which is how the
        // Menu tab's view is found.
        tabs.findViewById(HomeViewModel.MENU_TAB_BAR_ITEM_ID).performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());
        assertEquals(List.of("My Account ›", "Bookings ›", "Membership Card", "Club Website"), texts(menu));

        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The unread notifications show as a badge on their item.
        assertEquals(List.of("Profile", "Account", "Statements", "Notifications", "2", "Sign In"), texts(menu));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_menu_bs_back_button).getVisibility());

        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        // At the second level, position 0 is Profile, and tapping it starts ProfileActivity
        // directly.
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back goes up a level, then closes the sheet.
        activity.findViewById(R.id.home_menu_bs_back_button).performClick();
        idle();
        assertEquals("My Account ›", texts(menu).get(0));
        // The sheet's back button only goes up one level, and only the system back press hides the
        // sheet.
        activity.onBackPressed();
        idle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(sheet).getState());
    }

    @Test
    public void signOutThenACancelledLoginLeaveHomeWithNobodySignedIn() {
        // The controller is kept so the activity can be paused and resumed after the login result.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        BottomNavigationView tabs = activity.findViewById(R.id.home_bottom_navigation_view);
        View name = activity.findViewById(R.id.home_top_bottom_greeting_tv);
        // Waiting for the Alerts badge makes sure the notification count is loaded, so the badge
        // check after sign-out would not pass only because nothing had loaded yet.
        await(() -> texts(name).equals(List.of("Alex")) && tabs.getBadge(3) != null);

        // The name opens My Account, whose second item signs out and starts the login.
        name.performClick();
        idle();
        // Tapping the name shows the My Account dialog as a fragment tagged "fast_action".
        DialogFragment account = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fast_action");
        ((RecyclerView) account.requireView().findViewById(R.id.menu_dialog_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // With nobody signed in, the greeting falls back to the club's name.
        assertEquals(List.of("Tordeno Golf Club"), texts(name));
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The cancelled result alone does not restore a session, and pausing and resuming lets the
        // activity rebuild its views for nobody.
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
        controller.pause().resume();
        idle();
        assertEquals(List.of("Tordeno Golf Club"), texts(name));
        // Without the member session, the Card tab is dropped, the later actions move up, and
        // Profile fills the fourth slot.
        assertEquals(List.of("Home", "Book", "Alerts", "Profile", "Menu"), titles(tabs.getMenu()));
        // The member tab ids follow position, so id 2 is now Alerts, and with nobody signed in it
        // shows no badge.
        assertNull(tabs.getBadge(2));

        // The Profile tab says that nobody is signed in.
        tabs.findViewById(tabs.getMenu().getItem(3).getItemId()).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        // The intent that Home sent is replayed into a real ProfileActivity to check what that
        // screen shows without a session.
        ProfileActivity profileActivity = Robolectric.buildActivity(ProfileActivity.class, profile).setup().get();
        assertEquals(List.of("Nobody is signed in."), texts(profileActivity.findViewById(R.id.profile_mode_tv)));
    }

    @Test
    public void aGuestsLoginStartsHomeAgainWithThePromptForTheGuestPass() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the "login" launcher directly, which starts LoginActivity for a result from this
        // activity.
        LauncherFactory.CreateLauncher(activity, null, false, "Sign In", null, "login").run();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(R.id.login_username_edittext)).setText("sam.guest");
        ((EditText) loginActivity.findViewById(R.id.login_bottom_edittext)).setText("visitor57");
        loginActivity.findViewById(R.id.login_button).performClick();
        await(loginActivity::isFinishing);

        // The login's own result code is handed back to Home, as the system would on return.
        shadowOf(activity).receiveResult(login, shadowOf(loginActivity).getResultCode(), null);
        // After a guest login, Home finishes itself and starts a new HomeActivity, which is built
        // next.
        assertTrue(activity.isFinishing());
        Robolectric.buildActivity(HomeActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        idle();
        // The new Home shows the guest pass prompt as a framework AlertDialog.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Welcome to Tordeno", shadowOf(prompt).getTitle().toString());
        assertEquals("Your guest pass is active.", shadowOf(prompt).getMessage().toString());
    }

    /**
     * Collects the item ids in menu order, to match the titles that titles returns.
     */
    private static List<Integer> ids(Menu menu) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) ids.add(menu.getItem(i).getItemId());
        return ids;
    }
}
