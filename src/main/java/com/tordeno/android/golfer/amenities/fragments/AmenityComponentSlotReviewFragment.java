/*
 * Shows the slot held in AmenityViewModel.currentComponentSlot and takes it through hold, party
 * and booking. Before a hold, the top bar's arrows replace the current slot with
 * neighbors.previous or neighbors.next from the view model's neighboringSlots. Once held is set,
 * the arrows hide and the party list with its Book and Cancel buttons appears. Adding a guest
 * copies the view model's guest list, appends the new Attendee and asks for the hold again, while
 * booking copies the notes into the request. A successful booking opens
 * AmenityConfirmationFragment, and a successful cancel reapplies the amenity filter through
 * AmenityActivity; failures go to its showError.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.amenities.AmenityActivity;
import com.tordeno.android.golfer.amenities.adapters.AmenityBindingAdapter;
import com.tordeno.android.golfer.amenities.models.AmenityComponent;
import com.tordeno.android.golfer.amenities.models.AmenityReservationRequest;
import com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel;
import com.tordeno.android.golfer.attendees.model.Attendee;
import com.tordeno.android.golfer.databinding.AmenityBottomSheetTopBarBinding;
import com.tordeno.android.golfer.databinding.AmenityComponentSlotAttendeeItemBinding;
import com.tordeno.android.golfer.databinding.FragmentAmenityComponentSlotReviewBinding;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.Resource;

import java.util.ArrayList;

/**
 * Reviews the chosen slot (or multi-day components): the arrows move to the component's nearest
 * free slots, Reserve holds it, then the party and the notes are added and the hold is booked or
 * cancelled.
 */
public class AmenityComponentSlotReviewFragment extends Fragment {

    private AmenityViewModel viewModel;
    private FragmentAmenityComponentSlotReviewBinding binding;
    private AmenityBottomSheetTopBarBinding topBar;
    private AmenityComponent.NeighborSlots neighbors;
    /**
     * Set once a hold succeeds in this view. It is not written to the saved state, so a recreated
     * fragment starts unheld.
     */
    private boolean held;
    /**
     * Reads its rows directly from viewModel.guests and keeps no list of its own.
     */
    private final AttendeesAdapter attendeesAdapter = new AttendeesAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAmenityComponentSlotReviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity(), AmenityViewModel.getFactory(requireActivity().getApplication())).get(AmenityViewModel.class);
        binding.setViewModel(viewModel);
        // The slot is read once here; after that, only the arrow handler below sets it again.
        binding.setSlot(viewModel.currentComponentSlot.getValue());
        topBar = AmenityBottomSheetTopBarBinding.inflate(getLayoutInflater(), binding.amenityReviewTopBarContainer, true);
        topBar.setMode(AmenityBindingAdapter.BOTTOM_SHEET_REVIEW_MODE);
        topBar.setSlot(viewModel.currentComponentSlot.getValue());
        topBar.setClickListener(v -> {
            // Any view other than the previous button counts as next. The arrows are shown only
            // after neighboringSlots has delivered a neighbor on that side, so neighbors is set by
            // the time they can be tapped.
            AmenityComponent.Slot slot = v.getId() == R.id.amenity_top_bar_previous_button ? neighbors.previous : neighbors.next;
            viewModel.updateCurrentComponentSlot(slot);
            binding.setSlot(slot);
            // invalidateAll makes the binding re-evaluate every expression, so fields that depend
            // on the new slot and on the view model are refreshed.
            binding.invalidateAll();
            topBar.setSlot(slot);
            // Observes neighboringSlots again after updateCurrentComponentSlot, so the arrows
            // follow the neighbors delivered for the new slot.
            observeNeighbors();
        });
        observeNeighbors();

        binding.amenityReviewAttendeesRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.amenityReviewAttendeesRecyclerView.setAdapter(attendeesAdapter);
        viewModel.guests.observe(getViewLifecycleOwner(), guests -> attendeesAdapter.notifyDataSetChanged());
        binding.amenityReviewHoldButton.setOnClickListener(v -> hold(false));
        binding.amenityReviewAddGuestButton.setOnClickListener(v -> {
            String name = binding.amenityReviewGuestNameEditText.getText().toString().trim();
            // The trimmed name must pass Common.isStringValid; otherwise no guest is added and no
            // hold request is sent.
            if (!Common.isStringValid(name)) return;
            // Copies the list so the view model receives a new list instead of the one its
            // LiveData currently holds.
            ArrayList<Attendee> party = viewModel.guests.getValue() != null ? new ArrayList<>(viewModel.guests.getValue()) : new ArrayList<>();
            party.add(new Attendee(name));
            viewModel.addParty(party);
            binding.amenityReviewGuestNameEditText.setText("");
            // Each added guest leads to another hold request with addParty set to true.
            hold(true);
        });
        binding.amenityReviewBookButton.setOnClickListener(v -> book());
        binding.amenityReviewCancelButton.setOnClickListener(v -> viewModel.cancelHold().observe(getViewLifecycleOwner(), resource -> {
            if (resource.status == Resource.Status.SUCCESS) {
                ((AmenityActivity) requireActivity()).applyFilter(viewModel.getAmenityFilter());
            } else {
                ((AmenityActivity) requireActivity()).showError(resource.message);
            }
        }));
        // Sets the first button state; held starts false, so only the Reserve button shows.
        showHeld();
    }

    private void observeNeighbors() {
        viewModel.neighboringSlots.observe(getViewLifecycleOwner(), resource -> {
            neighbors = resource.data;
            // An arrow shows only before a hold and only toward a neighbor that exists; a resource
            // without data hides both.
            topBar.setShowPrevious(!held && neighbors != null && neighbors.previous != null);
            topBar.setShowNext(!held && neighbors != null && neighbors.next != null);
        });
    }

    /**
     * Holds the selection, or renews the hold for the party (addParty).
     */
    private void hold(boolean addParty) {
        // On success held turns true and showHeld switches the buttons; on failure the held state
        // stays as it was.
        viewModel.holdReservation(addParty).observe(getViewLifecycleOwner(), resource -> {
            if (resource.status == Resource.Status.SUCCESS) {
                held = true;
                showHeld();
            } else {
                ((AmenityActivity) requireActivity()).showError(resource.message);
            }
        });
    }

    private void book() {
        // Takes the request held in reservationRequestResource and writes the notes field into it
        // before booking; an empty field gives an empty string.
        AmenityReservationRequest request = viewModel.reservationRequestResource.getValue().data;
        request.notes = binding.amenityReviewNotesEditText.getText().toString();
        viewModel.bookReservation(request).observe(getViewLifecycleOwner(), resource -> {
            if (resource.status == Resource.Status.SUCCESS) {
                ((AmenityActivity) requireActivity()).show(new AmenityConfirmationFragment(), true);
            } else {
                ((AmenityActivity) requireActivity()).showError(resource.message);
            }
        });
    }

    private void showHeld() {
        binding.amenityReviewPartyContainer.setVisibility(held ? View.VISIBLE : View.GONE);
        binding.amenityReviewHoldButton.setVisibility(held ? View.GONE : View.VISIBLE);
        binding.amenityReviewBookButton.setVisibility(held ? View.VISIBLE : View.GONE);
        binding.amenityReviewCancelButton.setVisibility(held ? View.VISIBLE : View.GONE);
        // The arrows are hidden here, but only observeNeighbors shows them again, and it checks
        // held first.
        if (held) {
            topBar.setShowPrevious(false);
            topBar.setShowNext(false);
        }
    }

    /**
     * Called from the attendee row's binding, which receives this fragment and the row index in
     * onBindViewHolder.
     */
    public void onRemoveGuest(int index) {
        viewModel.removeGuest(index);
    }

    private class AttendeesAdapter extends RecyclerView.Adapter<AttendeesAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final AmenityComponentSlotAttendeeItemBinding binding;

            Holder(AmenityComponentSlotAttendeeItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(AmenityComponentSlotAttendeeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Each row gets its attendee, its position as the index passed to onRemoveGuest, and
            // this fragment to handle removal.
            holder.binding.setAttendee(viewModel.guests.getValue().get(position));
            holder.binding.setIndex(position);
            holder.binding.setFragment(AmenityComponentSlotReviewFragment.this);
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            // A null guest list counts as empty.
            return viewModel.guests.getValue() != null ? viewModel.guests.getValue().size() : 0;
        }
    }
}
