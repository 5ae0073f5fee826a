/*
 * Checks that the home screen's card tab opens the membership card dialog with the signed-in
 * member's name, member number and a running timer, and that closing the card returns to the home
 * tab and stops the timer. ClubServer is started once for the class before the test. signIn runs
 * before HomeActivity is built, so the activity starts as that member. The test waits for the
 * bottom navigation to hold five items before clicking one.
 */
package com.tordeno.android.golfer.membershipcard;

import static com.tordeno.android.golfer.TestSupport.await;
import static com.tordeno.android.golfer.TestSupport.awaitView;
import static com.tordeno.android.golfer.TestSupport.idle;
import static com.tordeno.android.golfer.TestSupport.signIn;
import static com.tordeno.android.golfer.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.home.HomeActivity;
import com.tordeno.android.golfer.home.HomeViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import clubserver.ClubServer;

@RunWith(RobolectricTestRunner.class)
public class MembershipCardFragmentDialogTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ClubServer.start();
    }

    @Test
    public void cardTabShowsTheMembersCardWhoseLiveDateStopsWhenItCloses() {
        signIn("42", "c9a1f04e", "members,golf");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView tabs = activity.findViewById(R.id.home_bottom_navigation_view);
        await(() -> tabs.getMenu().size() == 5);

        // Item id 1 is the card tab, and clicking its view runs the navigation's selection
        // handling as a tap would.
        tabs.findViewById(1).performClick();
        View card = awaitView(activity, "MembershipCardFragmentDialog");
        await(() -> texts(card).contains("Alex Morgan"));
        TextView timer = card.findViewById(R.id.mc_item_timer_tv);
        assertEquals(List.of("Alex Morgan", "Member TGC-0042"), texts(card).subList(0, 2));
        assertTrue(timer.getText().length() > 0);

        card.findViewById(R.id.mc_back_button).performClick();
        idle();
        // Closing the card moves the selection back to the home tab, so the card tab is no longer
        // selected.
        assertEquals(HomeViewModel.HOME_TAB_BAR_ITEM_ID, tabs.getSelectedItemId());
        // The timer text is blanked and the main looper is advanced two seconds. A dialog that
        // still ticked after closing would write a new time, and the text would not stay empty.
        timer.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", timer.getText().toString());
    }
}
