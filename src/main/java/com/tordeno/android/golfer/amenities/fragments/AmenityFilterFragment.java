/*
 * Lets the member step the filter's day back and forward and pick a duration from that day's list.
 * Both are kept as local edits in date and selectedIndex until Apply writes them into the view
 * model's AmenityFilter and passes it to AmenityActivity.applyFilter. Each day change refetches
 * that day's durations through the view model and redraws the list when the fetch succeeds. Rows
 * bind the fragment and their own position, and onDurationSelected stores a picked index and
 * rebinds the rows. Reset restores the default filter through resetFilter(true) and returns to the
 * components.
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

import com.tordeno.android.golfer.amenities.AmenityActivity;
import com.tordeno.android.golfer.amenities.models.AmenityFilter;
import com.tordeno.android.golfer.amenities.models.AmenityFilterDurations;
import com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel;
import com.tordeno.android.golfer.databinding.AmenityFilterPickerItemBinding;
import com.tordeno.android.golfer.databinding.FragmentAmenityFilterBinding;
import com.tordeno.android.util.Resource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Picks the day and the duration; the day's durations come from the amenity. Apply reloads the
 * components for them, Reset for the default filter.
 */
public class AmenityFilterFragment extends Fragment {

    /**
     * Index into durations of the picked duration; it starts from the filter's
     * intervalSelectedIndex.
     */
    public int selectedIndex;
    /**
     * Local copy of the day, written into the filter only on Apply.
     */
    private Date date;
    /**
     * Starts as the settings' durations and is replaced by the list of each day the member steps
     * to.
     */
    private ArrayList<AmenityFilterDurations.Duration> durations;
    private AmenityViewModel viewModel;
    private FragmentAmenityFilterBinding binding;
    /**
     * The adapter reads the durations field at bind time, so replacing the field and then
     * notifying is enough to show a new list.
     */
    private final DurationsAdapter adapter = new DurationsAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAmenityFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity(), AmenityViewModel.getFactory(requireActivity().getApplication())).get(AmenityViewModel.class);
        AmenityFilter filter = viewModel.getAmenityFilter();
        // The day starts from the rounded start, not the raw filter date; for an increment of 30,
        // 10:07 shows as 10:30.
        selectedIndex = filter.intervalSelectedIndex;
        date = filter.getStartDateTime();
        durations = viewModel.getFilterSettings().durations;
        binding.setDate(date);
        binding.amenityFilterDurationsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.amenityFilterDurationsRecyclerView.setAdapter(adapter);
        binding.amenityFilterPreviousDayButton.setOnClickListener(v -> changeDay(-1));
        binding.amenityFilterNextDayButton.setOnClickListener(v -> changeDay(1));
        // Only Apply copies the local day and index onto the filter; leaving without it does not
        // write these edits to the filter.
        binding.amenityFilterApplyButton.setOnClickListener(v -> {
            filter.date = date;
            filter.intervalSelectedIndex = selectedIndex;
            ((AmenityActivity) requireActivity()).applyFilter(filter);
        });
        binding.amenityFilterResetButton.setOnClickListener(v -> {
            viewModel.resetFilter(true);
            ((AmenityActivity) requireActivity()).showComponents();
        });
    }

    /**
     * Moves the day and loads its durations.
     */
    private void changeDay(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries across month and year ends, so one day after December 31 is January
        // 1 of the next year.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        date = calendar.getTime();
        binding.setDate(date);
        // Only a successful fetch replaces the list; on any other status the previous day's
        // durations stay on screen.
        viewModel.fetchFilterDurations(date).observe(getViewLifecycleOwner(), resource -> {
            if (resource.status == Resource.Status.SUCCESS) {
                durations = resource.data.durations;
                // An index past the new list's end falls back to the first entry; index 3 with
                // only 2 durations becomes 0.
                if (selectedIndex >= durations.size()) selectedIndex = 0;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A day looked at replaced the durations; leaving puts back the applied day's, which the
     * filter's interval index points into.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the applied filter's rounded start, the same day onViewCreated showed.
        viewModel.fetchFilterDurations(viewModel.getAmenityFilter().getStartDateTime());
    }

    /**
     * Notifies the whole list rather than one row, so every row is bound again after the selection
     * changes.
     */
    public void onDurationSelected(int index) {
        selectedIndex = index;
        adapter.notifyDataSetChanged();
    }

    private class DurationsAdapter extends RecyclerView.Adapter<DurationsAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final AmenityFilterPickerItemBinding binding;

            Holder(AmenityFilterPickerItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(AmenityFilterPickerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            AmenityFilterDurations.Duration duration = durations.get(position);
            // The name wins when present; a value of 45 with no name shows "45 min".
            holder.binding.setTitle(duration.name != null ? duration.name : duration.value + " min");
            holder.binding.setIndex(position);
            holder.binding.setFragment(AmenityFilterFragment.this);
            // Applies the new bindings immediately, so a recycled row does not show its previous
            // duration until the next frame.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            // Null durations show an empty list.
            return durations != null ? durations.size() : 0;
        }
    }
}
