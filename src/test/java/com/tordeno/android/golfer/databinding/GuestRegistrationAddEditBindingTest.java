/*
 * Checks that the data binding of the guest add/edit layout writes a guest's first and last names
 * into its two edit texts and refreshes them when the guest changes. The layout is inflated
 * without a parent and bound, then its pending bindings are applied. The names are then changed
 * through their setters, the binding is checked for pending work, and it is applied again.
 */
package com.tordeno.android.golfer.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuestRegistrationAddEditBindingTest {

    @Test
    public void guestFormShowsTheBoundNamesAndFollowsTheirChanges() {
        // The form is inflated with the app's theme, as in the activity that hosts it.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        FragmentGuestRegistrationAddEditBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_guest_registration_add_edit, null, false);
        GuestRegistrationGuest guest = new GuestRegistrationGuest();
        guest.firstName = "Ann";
        guest.lastName = "Lee";
        binding.setGuest(guest);
        // executePendingBindings applies the values synchronously, so the test needs no looper to
        // read them.
        binding.executePendingBindings();

        // The check fails if DataBindingUtil returns a generated class other than the
        // single-layout implementation.
        assertTrue(binding instanceof FragmentGuestRegistrationAddEditBindingImpl);
        assertEquals("Ann", binding.grAeFirstNameEdittext.getText().toString());
        assertEquals("Lee", binding.grAeLastNameEdittext.getText().toString());

        // The first name is watched through guest.getGuest() and the last name through guest
        // itself: one object in two slots.
        guest.setFirstName("Bea");
        guest.setLastName("Moss");
        // This shows that the setters raised change notifications that marked the binding dirty.
        // Without them, the next executePendingBindings would have nothing to apply and the old
        // names would stay.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();

        assertEquals("Bea", binding.grAeFirstNameEdittext.getText().toString());
        assertEquals("Moss", binding.grAeLastNameEdittext.getText().toString());
    }
}
