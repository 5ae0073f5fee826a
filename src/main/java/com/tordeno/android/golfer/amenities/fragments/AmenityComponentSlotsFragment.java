/*
 * Lists an amenity's availability in one RecyclerView whose content depends on the amenity's
 * bookingViewMode. With no mode, the top bar shows and its arrows move the view model's current
 * component to a neighbor, and the list holds that component's slots. MULTI_DAY lists components
 * that can be toggled into the view model's selectedComponents, and FOCUSED flattens the slots of
 * every component from the focus search. onViewCreated starts whichever fetch has no result yet,
 * then observeComponents attaches the matching LiveData to the one ItemsAdapter, and showMessage
 * puts an error or an empty-result notice into the binding. Choosing a slot opens
 * AmenityComponentSlotReviewFragment, as does the Continue button once a multi-day component is
 * selected.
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
import androidx.viewbinding.ViewBinding;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.amenities.AmenityActivity;
import com.tordeno.android.golfer.amenities.adapters.AmenityBindingAdapter;
import com.tordeno.android.golfer.amenities.models.Amenity;
import com.tordeno.android.golfer.amenities.models.AmenityComponent;
import com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel;
import com.tordeno.android.golfer.databinding.AmenityBottomSheetTopBarBinding;
import com.tordeno.android.golfer.databinding.AmenityComponentEventSlotItemBinding;
import com.tordeno.android.golfer.databinding.AmenityComponentSlotItemBinding;
import com.tordeno.android.golfer.databinding.FragmentAmenityComponentSlotsBinding;
import com.tordeno.android.golfer.databinding.MultidayComponentItemBinding;
import com.tordeno.android.util.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The amenity's availability by its booking view mode: one component's slots with arrows to the
 * others (standard), the components to choose for a multi-day stay, or the slots of all the
 * components around the chosen time (focused). A slot, or the chosen components, go on to review.
 */
public class AmenityComponentSlotsFragment extends Fragment {

    private AmenityViewModel viewModel;
    private FragmentAmenityComponentSlotsBinding binding;
    private AmenityBottomSheetTopBarBinding topBar;
    /**
     * One adapter serves every mode; setItems replaces its whole list.
     */
    private final ItemsAdapter adapter = new ItemsAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAmenityComponentSlotsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity(), AmenityViewModel.getFactory(requireActivity().getApplication())).get(AmenityViewModel.class);
        AmenityActivity activity = (AmenityActivity) requireActivity();
        topBar = AmenityBottomSheetTopBarBinding.inflate(getLayoutInflater(), binding.amenitySlotsTopBarContainer, true);
        topBar.setLifecycleOwner(getViewLifecycleOwner());
        topBar.setMode(AmenityBindingAdapter.BOTTOM_SHEET_LIST_MODE);
        topBar.setClickListener(v -> {
            // The flag is true for the previous button and false for any other; the view model
            // picks the neighbor's id, then observeComponents rebinds the list.
            viewModel.updateCurrentComponentIdFromNeighbor(v.getId() == R.id.amenity_top_bar_previous_button);
            observeComponents();
        });
        binding.amenitySlotsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.amenitySlotsRecyclerView.setAdapter(adapter);
        // The search button shows only when the amenity filter has advanced search enabled.
        binding.amenitySlotsSearchButton.setVisibility(viewModel.getAmenityFilter().advancedSearchEnabled ? View.VISIBLE : View.GONE);
        binding.amenitySlotsSearchButton.setOnClickListener(v -> new AmenitySearchPathsDialogFragment().show(getParentFragmentManager(), AmenitySearchPathsDialogFragment.class.getSimpleName()));
        binding.amenitySlotsBookingsButton.setOnClickListener(v -> activity.showReservations());
        // Continue is visible only after updateContinueButton finds a selection, so the review
        // opens with the multi-day choice already in the view model.
        binding.amenitySlotsContinueButton.setOnClickListener(v -> activity.show(new AmenityComponentSlotReviewFragment(), true));

        Amenity.BookingViewMode mode = viewModel.getAmenity().bookingViewMode;
        // This branch runs only on first entry. When a component is already current, for example
        // after coming back from review, the final observeComponents shows it without fetching
        // again.
        if (mode == null && viewModel.currentComponentId.getValue() == null) {
            // The first component opens first; the arrows lead to the others.
            viewModel.updateComponents();
            viewModel.multiDayComponents.observe(getViewLifecycleOwner(), components -> {
                // components.data is read only on SUCCESS; an empty list or any other status
                // leaves no current component and only shows the message.
                if (components.status == Resource.Status.SUCCESS && !components.data.isEmpty()) {
                    viewModel.updateCurrentComponentId(components.data.get(0).id);
                    observeComponents();
                } else {
                    showMessage(components, null);
                }
            });
        } else if (mode == Amenity.BookingViewMode.MULTI_DAY && viewModel.multiDayComponents.getValue() == null) {
            // Multi-day components are fetched only once; a list already in the view model is
            // reused.
            viewModel.updateComponents();
        } else if (mode == Amenity.BookingViewMode.FOCUSED && viewModel.getFocusSearchResource().getValue() == null) {
            // The focus search likewise runs only when no result is stored yet.
            viewModel.fetchFocusComponents();
        }
        // Runs in every case; in the first-entry branch above it runs again once the first
        // component id is set.
        observeComponents();
    }

    /**
     * Observes the view model's current results, which its fetches replace.
     */
    public void observeComponents() {
        Amenity.BookingViewMode mode = viewModel.getAmenity().bookingViewMode;
        topBar.setViewmodel(viewModel);
        // The top bar shows only when there is no view mode, the one case that has arrows.
        topBar.getRoot().setVisibility(mode == null ? View.VISIBLE : View.GONE);
        if (mode == Amenity.BookingViewMode.MULTI_DAY) {
            viewModel.multiDayComponents.observe(getViewLifecycleOwner(), components -> {
                // Example: SUCCESS with an empty list shows the empty notice and clears the rows,
                // while ERROR shows the server's message.
                showMessage(components, components.data);
                // Copied into a List<Object> because the adapter holds a mix of components and
                // slots.
                adapter.setItems(components.data != null ? new ArrayList<>(components.data) : new ArrayList<>());
                updateContinueButton();
            });
        } else if (mode == Amenity.BookingViewMode.FOCUSED) {
            viewModel.getFocusSearchResource().observe(getViewLifecycleOwner(), focus -> {
                ArrayList<Object> slots = new ArrayList<>();
                if (focus.data != null) {
                    // Slots of all components are joined in the order of the response's
                    // components, so a row's position says nothing about which component it
                    // belongs to; each row shows its component's name.
                    for (AmenityComponent component : focus.data.components) slots.addAll(component.slots);
                }
                showMessage(focus, slots);
                adapter.setItems(slots);
            });
        } else {
            viewModel.currentComponent.observe(getViewLifecycleOwner(), component -> {
                showMessage(component, component.data != null ? component.data.slots : null);
                // The arrows follow the loaded component's previousComponent and nextComponent
                // links; while no data is loaded, both are hidden.
                topBar.setShowPrevious(component.data != null && component.data.previousComponent != null);
                topBar.setShowNext(component.data != null && component.data.nextComponent != null);
                adapter.setItems(component.data != null ? new ArrayList<>(component.data.slots) : new ArrayList<>());
            });
        }
    }

    private void showMessage(Resource<?> resource, List<?> items) {
        if (resource.status == Resource.Status.ERROR) {
            binding.setMessage(resource.message);
        } else {
            // An error message is shown first; otherwise null or empty items give the fixed
            // notice, and any other list clears it. Example: FOCUSED with two components that have
            // no slots yields an empty list, so the notice shows.
            binding.setMessage(items == null || items.isEmpty() ? "Nothing is available for this time." : null);
        }
    }

    private void updateContinueButton() {
        HashMap<Integer, AmenityComponent> selected = viewModel.selectedComponents.getValue();
        // Visible only with at least one selected component.
        binding.amenitySlotsContinueButton.setVisibility(selected != null && !selected.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void selectSlot(AmenityComponent.Slot slot) {
        // Stored before the review opens, because that fragment reads currentComponentSlot in its
        // onViewCreated.
        viewModel.updateCurrentComponentSlot(slot);
        ((AmenityActivity) requireActivity()).show(new AmenityComponentSlotReviewFragment(), true);
    }

    /**
     * A multi-day component is chosen or let go; the choice is kept by its row.
     */
    private void toggleComponent(int position, AmenityComponent component) {
        // Copies the map so updateSelectedComponents receives a new map and the LiveData's current
        // value is not changed in place.
        HashMap<Integer, AmenityComponent> selected = viewModel.selectedComponents.getValue() != null ?
                new HashMap<>(viewModel.selectedComponents.getValue()) : new HashMap<>();
        // Selection is keyed by adapter position. remove returns the old entry, so non-null means
        // the row was selected and is now cleared, and null means it is added. Example: tapping
        // row 2 twice adds key 2, then removes it.
        if (selected.remove(position) == null) selected.put(position, component);
        viewModel.updateSelectedComponents(selected);
        // Only the tapped row is bound again, which switches its label between Select and
        // Selected.
        adapter.notifyItemChanged(position);
        updateContinueButton();
    }

    /**
     * Rows of slots (amenity_component_slot_item), event slots (amenity_component_event_slot_item)
     * or multi-day components (multiday_component_item).
     */
    private class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.Holder> {
        /**
         * SLOT and EVENT_SLOT are used for AmenityComponent.Slot items, COMPONENT for
         * AmenityComponent items.
         */
        private static final int SLOT = 0;
        private static final int EVENT_SLOT = 1;
        private static final int COMPONENT = 2;
        /**
         * Holds only AmenityComponent and AmenityComponent.Slot objects, which getItemViewType
         * relies on when it casts.
         */
        private List<Object> items = new ArrayList<>();

        class Holder extends RecyclerView.ViewHolder {
            final ViewBinding binding;

            Holder(ViewBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        void setItems(List<Object> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            if (item instanceof AmenityComponent) return COMPONENT;
            // A slot with an event gets the event layout; any other slot gets the plain one.
            return ((AmenityComponent.Slot) item).event != null ? EVENT_SLOT : SLOT;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == COMPONENT) return new Holder(MultidayComponentItemBinding.inflate(inflater, parent, false));
            if (viewType == EVENT_SLOT) return new Holder(AmenityComponentEventSlotItemBinding.inflate(inflater, parent, false));
            return new Holder(AmenityComponentSlotItemBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Branches on the binding's class, which follows from the view type chosen in
            // onCreateViewHolder.
            if (holder.binding instanceof MultidayComponentItemBinding) {
                MultidayComponentItemBinding row = (MultidayComponentItemBinding) holder.binding;
                AmenityComponent component = (AmenityComponent) items.get(position);
                // A component counts as free when it has at least one slot, and only free
                // components can be selected.
                boolean free = component.slots != null && !component.slots.isEmpty();
                HashMap<Integer, AmenityComponent> selected = viewModel.selectedComponents.getValue();
                row.componentName.setText(component.name);
                row.componentDescriptionTextView.setText(free ? "Available" : "Unavailable");
                row.componentActionButton.setText(selected != null && selected.containsKey(position) ? "Selected" : "Select");
                row.componentActionButton.setEnabled(free);
                // The position is read when the click happens, so the selection key matches the
                // row's current place in the list.
                row.componentActionButton.setOnClickListener(v -> toggleComponent(holder.getAdapterPosition(), component));
            } else if (holder.binding instanceof AmenityComponentEventSlotItemBinding) {
                AmenityComponentEventSlotItemBinding row = (AmenityComponentEventSlotItemBinding) holder.binding;
                AmenityComponent.Slot slot = (AmenityComponent.Slot) items.get(position);
                row.setSlot(slot);
                row.setEvent(slot.event);
                row.setBooked(slot.booked);
                row.setBookingClosed(slot.bookingClosed);
                row.setClickListener(v -> selectSlot(slot));
                // Applies the bindings at once, so a recycled row does not show its previous slot
                // for a frame.
                row.executePendingBindings();
            } else {
                AmenityComponentSlotItemBinding row = (AmenityComponentSlotItemBinding) holder.binding;
                AmenityComponent.Slot slot = (AmenityComponent.Slot) items.get(position);
                row.setSlot(slot);
                row.setBooked(slot.booked);
                row.setBookingClosed(slot.bookingClosed);
                // Component names show only in FOCUSED mode, where the list mixes the slots of
                // several components.
                row.setShowComponentName(viewModel.getAmenity().bookingViewMode == Amenity.BookingViewMode.FOCUSED);
                row.setClickListener(v -> selectSlot(slot));
                row.executePendingBindings();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
