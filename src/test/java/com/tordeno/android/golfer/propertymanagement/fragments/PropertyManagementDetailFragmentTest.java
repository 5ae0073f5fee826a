/*
 * Drives the reservation detail dialog through both answers to who is signing up. The holder's
 * names come from the reservation, so only a password is asked. A guest must type a first name, a
 * last name and a password before submit appears. Each submit hands one PropertyManagementGuest to
 * the callback given to newInstance, here a list that keeps them in order. A second dialog for a
 * party of one shows that the choice step is skipped and the password prompt comes first.
 */
package com.tordeno.android.golfer.propertymanagement.fragments;

import static com.tordeno.android.golfer.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.propertymanagement.models.PropertyManagementGuest;
import com.tordeno.android.golfer.propertymanagement.models.PropertyManagementReservation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PropertyManagementDetailFragmentTest {

    @Test
    public void holderGivesAPasswordAGuestBothNamesTooAndSubmitWaitsForAll() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Gson parses leniently here, so unquoted keys and single quotes are accepted; fields not
        // named stay at their defaults.
        PropertyManagementReservation reservation = new Gson().fromJson(
                "{name: 'Taylor Reed', firstName: 'Taylor', lastName: 'Reed', totalPartySize: 2}", PropertyManagementReservation.class);
        List<PropertyManagementGuest> submitted = new ArrayList<>();
        // submitted::add is the submit callback, so each submit appends one guest. RS20417 becomes
        // the reservationNumber of every guest this dialog submits.
        PropertyManagementDetailFragment.newInstance(submitted::add, reservation, "RS20417")
                .show(activity.getSupportFragmentManager(), "detail");
        // show commits the fragment asynchronously, so the main queue is run before the view is
        // looked up.
        idle();
        View view = activity.getSupportFragmentManager().findFragmentByTag("detail").requireView();
        LinearLayout choices = view.findViewById(R.id.pm_detail_guest_container);
        View submit = view.findViewById(R.id.pm_detail_submit_button);

        // With no additional names the other choice is a plain guest.
        assertEquals("Guest", ((TextView) choices.getChildAt(1)).getText().toString());

        // The holder's names come from the reservation.
        choices.getChildAt(0).performClick();
        // The holder path shows no name fields, and submit stays hidden until a password is typed.
        assertNull(view.findViewWithTag("first_name"));
        assertEquals(View.GONE, submit.getVisibility());
        type(view, "password", "lakeside7");
        submit.performClick();

        // Back shows the same two choices again.
        view.findViewById(R.id.pm_detail_back_button).performClick();
        // Back rebuilds the two choices, so index 1 is again the guest option.
        assertEquals(2, choices.getChildCount());

        // A guest keeps only the reservation's number and last name; all three fields are needed.
        choices.getChildAt(1).performClick();
        type(view, "first_name", "Jordan");
        type(view, "password", "pier9");
        // Two of the three fields are not enough; submit appears only once last_name is filled as
        // well.
        assertEquals(View.GONE, submit.getVisibility());
        type(view, "last_name", "Reed-Hale");
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();

        // Each string is number, reservation last name, first name, last name and password. The
        // holder carries Taylor Reed from the reservation. The guest keeps Reed as
        // reservationLastName but has its own names.
        assertEquals(List.of("RS20417 Reed Taylor Reed lakeside7", "RS20417 Reed Jordan Reed-Hale pier9"),
                List.of(fields(submitted.get(0)), fields(submitted.get(1))));

        // A party of one opens on the holder's password.
        reservation.totalPartySize = 1;
        PropertyManagementDetailFragment.newInstance(submitted::add, reservation, "RS20418")
                .show(activity.getSupportFragmentManager(), "single");
        idle();
        View single = activity.getSupportFragmentManager().findFragmentByTag("single").requireView();
        assertEquals("Please create a password", ((TextView) single.findViewById(R.id.pm_detail_bottom_tv)).getText().toString());
        assertNull(single.findViewWithTag("first_name"));
    }

    private static void type(View view, String tag, String text) {
        ((EditText) view.findViewWithTag(tag)).setText(text);
    }

    private static String fields(PropertyManagementGuest guest) {
        // Joins the five fields with single spaces; a null field would appear as the text "null".
        return String.join(" ", guest.reservationNumber, guest.reservationLastName, guest.firstName, guest.lastName, guest.password);
    }
}
