/*
 * Robolectric tests of how HomeViewModel builds the tab bar and the notification quick action. The
 * first test edits the loaded TabBarConfiguration and the stored group list in place, then reloads
 * through the REFRESH_MENU broadcast, so each check depends on what the edits before it left
 * behind. The second test drives the view model directly, without an activity.
 */
package com.tordeno.android.golfer.home;

import static com.tordeno.android.golfer.TestSupport.await;
import static com.tordeno.android.golfer.TestSupport.idle;
import static com.tordeno.android.golfer.TestSupport.signIn;
import static com.tordeno.android.golfer.TestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.R;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.Resource;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import clubserver.ClubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeViewModelTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ClubServer.start();
    }

    @Test
    public void tabBarTakesFourActionsWithoutTheMenuTabAndSkipsUnpermittedOnes() throws Exception {
        ApplicationPS app = (ApplicationPS) RuntimeEnvironment.getApplication();
        // This test signs in by itself, because the class has no per-test setup.
        signIn("42", "c9a1f04e", "members,golf");
        await(() -> app.getConfigMLD().getValue().status == Resource.Status.SUCCESS);
        JSONObject tabBar = app.getConfigObject("TabBarConfiguration");
        // The test relies on the activity reading this same configuration object, so the flag
        // takes effect for the activity built next.
        tabBar.put("hideMenuTab", true);

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView tabs = activity.findViewById(R.id.home_bottom_navigation_view);
        // The Alerts tab (id 3) counts the unread notifications once the app context is in.
        await(() -> tabs.getBadge(3) != null);
        // With the Menu tab hidden, the four configured actions all fit after Home, and the fourth
        // one, Profile, takes Menu's slot.
        assertEquals(List.of("Home", "Card", "Book", "Alerts", "Profile"), titles(tabs.getMenu()));
        assertEquals(2, tabs.getBadge(3).getNumber());

        // Out of the members group, the Card tab's place goes to the next action.
        tabBar.put("hideMenuTab", false);
        // Dropping "members" from the group list removes the Card tab, whose action needs that
        // group.
        Common.getSecurePreferences(app).put("group_list", "golf");
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent(HomeActivity.REFRESH_MENU));
        idle();
        // With Menu shown again, only three actions fit, so Card's slot goes to Book, Alerts and
        // Profile in turn.
        assertEquals(List.of("Home", "Book", "Alerts", "Profile", "Menu"), titles(tabs.getMenu()));
    }

    @Test
    public void notificationQuickActionShowsNothingTheCountOr99Plus() {
        HomeViewModel viewModel = new HomeViewModel(RuntimeEnvironment.getApplication());

        // A count of 0 clears the text but keeps the notifications icon.
        viewModel.updateNotification(0);
        assertNull(viewModel.quickActionMLD.getValue().text);
        assertEquals("notifications", viewModel.quickActionMLD.getValue().iconResourceName);
        viewModel.updateNotification(99);
        assertEquals("99", viewModel.quickActionMLD.getValue().text);
        // Counts above 99 are capped: 99 shows as "99", and 100 shows as "99+".
        viewModel.updateNotification(100);
        assertEquals("99+", viewModel.quickActionMLD.getValue().text);
    }
}
