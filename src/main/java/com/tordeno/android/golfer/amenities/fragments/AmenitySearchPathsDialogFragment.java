/*
 * Runs the advanced search for the view model's AmenityFilter. Search stores the entered count as
 * party size or as component count, depending on the filter's mode. It then sets the end a week
 * after the filter's start and asks the view model to search. Results come back through the
 * observed advanced-search resource: a non-success shows its message, and a success lists the
 * ranges or shows a notice when none were found. Picking a range moves the filter's date to that
 * range's start, closes the dialog and applies the filter through AmenityActivity.
 */
package com.tordeno.android.golfer.amenities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tordeno.android.golfer.amenities.AmenityActivity;
import com.tordeno.android.golfer.amenities.adapters.AmenityAdvancedSearchAdapter;
import com.tordeno.android.golfer.amenities.models.AmenityAdvancedSearchResponse;
import com.tordeno.android.golfer.amenities.models.AmenityFilter;
import com.tordeno.android.golfer.amenities.viewmodels.AmenityViewModel;
import com.tordeno.android.golfer.databinding.FragmentAmenitySearchPathsDialogBinding;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.Resource;

import java.util.ArrayList;

/**
 * The advanced search: the week from the filter's day for a party size or a number of
 * components. A found time range becomes the filter's start.
 */
public class AmenitySearchPathsDialogFragment extends DialogFragment {

    /**
     * Converted to minutes for getEndDateTime: 7 * 24 * 60 = 10080.
     */
    private static final long SEARCH_DAYS = 7;

    private FragmentAmenitySearchPathsDialogBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAmenitySearchPathsDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AmenityViewModel viewModel = new ViewModelProvider(requireActivity(), AmenityViewModel.getFactory(requireActivity().getApplication())).get(AmenityViewModel.class);
        AmenityFilter filter = viewModel.getAmenityFilter();
        binding.setFilter(filter);
        binding.amenitySearchResultsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Observed before any search runs; LiveData delivers a value it already holds, so an
        // earlier result can appear as soon as the dialog opens.
        viewModel.getAdvancedSearchResource().observe(getViewLifecycleOwner(), resource -> {
            // Every status other than success, loading included, shows the resource's message and
            // keeps the current list.
            if (resource.status != Resource.Status.SUCCESS) {
                binding.setMessage(resource.message);
                return;
            }
            ArrayList<AmenityAdvancedSearchResponse.AmenityAdvancedSearchItem> items = resource.data.items;
            binding.setMessage(items.isEmpty() ? "Nothing is available that week." : null);
            // Each result builds a new adapter; its click callback receives the picked row's
            // position.
            binding.amenitySearchResultsRecyclerView.setAdapter(new AmenityAdvancedSearchAdapter(items, position -> {
                // The epoch-seconds start becomes the filter's date, which getStartDateTime will
                // round again to the increment.
                filter.date = Common.convertTimeStampToDate(items.get(position).startTime);
                // The dialog is dismissed first and the filter is applied to the activity
                // afterwards.
                dismiss();
                ((AmenityActivity) requireActivity()).applyFilter(filter);
            }));
        });
        binding.amenitySearchButton.setOnClickListener(v -> {
            String count = binding.amenitySearchCountEditText.getText().toString().trim();
            // Empty input counts as 1; " 3 " is trimmed and gives 3.
            int value = count.isEmpty() ? 1 : Integer.parseInt(count);
            if (filter.advancedSearchMode == AmenityFilter.AdvancedSearchMode.PARTY_SIZE) {
                filter.guestCapacity = value;
            } else {
                filter.numberOfComponents = value;
            }
            // End is the rounded start plus 10080 minutes, so a start of Monday 10:30 ends the
            // following Monday at 10:30.
            filter.endDate = filter.getEndDateTime((int) SEARCH_DAYS * 24 * 60);
            viewModel.searchComponents(filter);
        });
    }
}
