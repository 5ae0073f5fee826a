/*
 * Builds the booking-confirmed screen from the activity-scoped AmenityViewModel. It shows a header
 * with the amenity and the chosen slots, one participant row per guest, and a notes footer only
 * when the reservation request has notes. Each row is inflated straight into one container, so the
 * order of the steps is the order on screen. The linked-feature button runs the amenity's
 * executable action through LauncherFactory. Done tells the view model the booking is complete and
 * then asks AmenityActivity to show the components again.
 */
package com.tordeno.android.golfer.amenities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tordeno.android.golfer.amenities.AmenityActivity;
import com.tordeno.android.golfer.amenities.models.AmenityReservationRequest;
import com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel;
import com.tordeno.android.golfer.attendees.model.Attendee;
import com.tordeno.android.golfer.databinding.AmenityConfirmationFooterItemBinding;
import com.tordeno.android.golfer.databinding.AmenityConfirmationHeaderViewBinding;
import com.tordeno.android.golfer.databinding.AmenityConfirmationParticipantsItemBinding;
import com.tordeno.android.golfer.databinding.FragmentAmenityConfirmationBinding;
import com.tordeno.android.golfer.entities.ExecutableAction;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.LauncherFactory;

/**
 * What was booked: the header, the party and the notes, the amenity's linked feature, and Done,
 * which goes back to the refreshed components.
 */
public class AmenityConfirmationFragment extends Fragment {

    /**
     * Set in onCreateView and read in onViewCreated and its click listeners.
     */
    private FragmentAmenityConfirmationBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAmenityConfirmationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The provider is keyed on the activity, so this is the same view model the earlier
        // booking steps filled; guests, the request and the amenity are all read from it rather
        // than from arguments.
        AmenityViewModel viewModel = new ViewModelProvider(requireActivity(), AmenityViewModel.getFactory(requireActivity().getApplication())).get(AmenityViewModel.class);
        binding.setViewModel(viewModel);
        ViewGroup container = binding.amenityConfirmationContainer;
        // attachToRoot is true, so each inflated row is appended to the container at once and the
        // append order (header, guests, notes) is the display order.
        AmenityConfirmationHeaderViewBinding header = AmenityConfirmationHeaderViewBinding.inflate(getLayoutInflater(), container, true);
        header.setTitle("Booking Confirmed");
        header.setHeaderName(viewModel.getHeaderTitle());
        // The date line joins the slots' date range and their names with a comma.
        header.setDate(viewModel.getSelectedSlotsDateRange() + ", " + viewModel.getSelectedSlotsName());
        // A null guest list adds no participant rows, the same as an empty one.
        if (viewModel.guests.getValue() != null) {
            for (Attendee attendee : viewModel.guests.getValue()) {
                AmenityConfirmationParticipantsItemBinding.inflate(getLayoutInflater(), container, true).setParticipant(attendee);
            }
        }
        // The notes shown are the ones in the request that was sent for the hold.
        AmenityReservationRequest request = viewModel.reservationRequestResource.getValue().data;
        if (Common.isStringValid(request.notes)) {
            AmenityConfirmationFooterItemBinding footer = AmenityConfirmationFooterItemBinding.inflate(getLayoutInflater(), container, true);
            footer.setFooterTitle("Notes");
            footer.setFooterContent(request.notes);
        }
        binding.amenityConfirmationLinkedFeatureButton.setOnClickListener(v -> {
            ExecutableAction action = viewModel.getAmenity().linkedFeature;
            // Null args become an empty array, so the launcher always receives an array.
            String[] args = action.getArgs() != null ? action.getArgs().toArray(new String[0]) : new String[0];
            LauncherFactory.CreateLauncher(requireActivity(), null, false, action.getTitle(), action.getSubtitle(), action.getAction(), args).run();
        });
        binding.amenityConfirmationDoneButton.setOnClickListener(v -> {
            // The view model records the finished booking before the activity switches back to the
            // components.
            viewModel.bookingComplete();
            ((AmenityActivity) requireActivity()).showComponents();
        });
    }
}
