/*
 * Runs amenity booking in one screen. On a fresh start it loads the amenity named by the
 * AMENITY_ID extra, then its filter settings, and after both succeed it puts the component slots
 * fragment into the container. The toolbar's right option opens the filter fragment on the back
 * stack, and applyFilter pushes the chosen filter into the shared AmenityViewModel and returns to
 * the slots. Bookings are listed in dialogs backed by an AmenityRepository, where a pick checks in
 * or cancels and the list then reopens.
 */
package com.tordeno.android.golfer.amenities;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.amenities.fragments.AmenityComponentSlotsFragment;
import com.tordeno.android.golfer.amenities.fragments.AmenityFilterFragment;
import com.tordeno.android.golfer.amenities.models.AmenityFilter;
import com.tordeno.android.golfer.amenities.models.AmenityReservations;
import com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel;
import com.tordeno.android.golfer.databinding.ActivityAmenityBinding;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.Resource;
import com.tordeno.android.widget.ToolbarView;

import java.util.ArrayList;

/**
 * Books an amenity (AMENITY_ID): its components' slots, the filter, the review of a hold and the
 * confirmation, each a fragment in the container under the toolbar, all driven by one
 * AmenityViewModel.
 */
public class AmenityActivity extends AppCompatActivity {

    /**
     * Intent extra key for the amenity id that load reads on a fresh start.
     */
    public static final String AMENITY_ID = "amenity_id";

    private ActivityAmenityBinding binding;
    private AmenityViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_amenity);
        // The view model is scoped to this activity, so it outlives recreation and is shared with
        // the fragments shown here.
        viewModel = new ViewModelProvider(this, AmenityViewModel.getFactory(getApplication())).get(AmenityViewModel.class);
        binding.setFilter(viewModel.getAmenityFilter());
        binding.amenityToolbar.setRightOptionText("Filter");
        binding.amenityToolbar.setToolbarViewListener(new ToolbarView.ToolbarViewListener() {
            @Override
            public void leftOptionClicked() {
                onBackPressed();
            }

            @Override
            public void rightOptionClicked() {
                // The filter opens only once the loaded settings carry durations. Until then the
                // click does nothing.
                if (viewModel.getFilterSettings().durations != null) show(new AmenityFilterFragment(), true);
            }
        });
        // The view model applies the amenity's, the settings' and the durations' values to the
        // filter only while these are observed.
        viewModel.amenityLiveDataMediator.observe(this, amenity -> { });
        viewModel.amenityFilterSettingsLiveDataMediator.observe(this, settings -> { });
        viewModel.amenityFilterDurationsLiveDataMediator.observe(this, durations -> { });
        viewModel.filter.observe(this, filter -> {
            // A multi-day title needs the durations, so the toolbar follows the amenity's mode and
            // the filter once the settings are there.
            Resource<?> settings = viewModel.filterSettingsResource.getValue();
            // Until the settings have data, the toolbar keeps the filter bound above.
            if (settings != null && settings.data != null) {
                binding.setViewModel(viewModel);
                binding.setFilter(filter);
            }
        });
        // A recreated activity already holds the amenity resource in the view model and skips a
        // second load.
        if (viewModel.amenityResource.getValue() == null) load(getIntent().getStringExtra(AMENITY_ID));
    }

    private void load(String amenityId) {
        // The settings are fetched only after the amenity's resource reports SUCCESS, so the slots
        // fragment never appears without both.
        viewModel.loadAmenity(amenityId).observe(this, amenity -> {
            if (amenity.status != Resource.Status.SUCCESS) {
                showError(amenity.message);
                return;
            }
            viewModel.fetchFilterSettings(new ArrayList<>()).observe(this, settings -> {
                if (settings.status == Resource.Status.SUCCESS) {
                    show(new AmenityComponentSlotsFragment(), false);
                } else {
                    showError(settings.message);
                }
            });
        });
    }

    /**
     * The simple class name is the tag, which is how showComponents finds the slots fragment
     * again. The first slots fragment is not put on the back stack, so back from it leaves the
     * activity.
     */
    public void show(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.amenity_fragment_container, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Applies the filter and shows the components it finds.
     */
    public void applyFilter(AmenityFilter filter) {
        viewModel.updateFilter(filter, true);
        showComponents();
    }

    /**
     * Goes back to the components. A slots fragment that stayed on screen observes the view
     * model's new results; one brought back from the back stack does so as its view is made.
     */
    public void showComponents() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Clears the whole back stack, leaving the slots fragment that load committed. popped is
        // false when the stack was already empty.
        boolean popped = fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        AmenityComponentSlotsFragment slots = (AmenityComponentSlotsFragment) fragmentManager.findFragmentByTag(AmenityComponentSlotsFragment.class.getSimpleName());
        // Only a slots fragment that stayed in place and still has a view needs to be told to
        // observe again.
        if (!popped && slots != null && slots.getView() != null) slots.observeComponents();
    }

    /**
     * The member's amenity bookings; one of them can be checked in to or cancelled.
     */
    public void showReservations() {
        // The option dialogs reuse this repository for check-in and cancel.
        AmenityRepository repository = new AmenityRepository();
        repository.fetchReservations().observe(this, resource -> {
            if (resource.status != Resource.Status.SUCCESS) {
                showError(resource.message);
                return;
            }
            ArrayList<AmenityReservations.Reservation> reservations = resource.data.reservations;
            // Rows are built in list order, so the tapped index maps straight back to its
            // reservation. Each row reads amenity, component and start time in the pattern "EEE,
            // MMM d h:mm a", with " (checked in)" appended when it applies.
            String[] rows = new String[reservations.size()];
            for (int i = 0; i < rows.length; i++) {
                AmenityReservations.Reservation reservation = reservations.get(i);
                rows[i] = String.format("%s, %s %s%s", reservation.amenityName, reservation.componentName,
                        Common.formatTimestamp("EEE, MMM d h:mm a", reservation.startTime), reservation.checkedIn ? " (checked in)" : "");
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("My Bookings").setPositiveButton("Close", null);
            // With no bookings, a message is shown in place of the list.
            if (rows.length == 0) builder.setMessage("You have no bookings.");
            else builder.setItems(rows, (dialog, which) -> showReservationOptions(repository, reservations.get(which)));
            builder.show();
        });
    }

    private void showReservationOptions(AmenityRepository repository, AmenityReservations.Reservation reservation) {
        new AlertDialog.Builder(this).setTitle(reservation.componentName)
                .setItems(new String[]{"Check In", "Cancel Booking"}, (dialog, which) ->
                        (which == 0 ? repository.checkInToReservation(reservation.id) : repository.cancelReservation(reservation.id)).observe(this, resource -> {
                            if (resource.status != Resource.Status.SUCCESS) {
                                showError(resource.message);
                                return;
                            }
                            // A cancelled booking frees its slots.
                            if (which == 1) applyFilter(viewModel.getAmenityFilter());
                            // The list is reopened, with a new repository, so it shows the changed
                            // booking.
                            showReservations();
                        }))
                .setNegativeButton("Close", null)
                .show();
    }

    public void showError(String message) {
        Common.showAlertDialog(this, "Error", message, "OK", null, null);
    }
}
