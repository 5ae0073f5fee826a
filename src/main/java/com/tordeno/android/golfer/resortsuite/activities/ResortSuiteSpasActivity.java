/*
 * A single screen steps through three lists: spa locations, the services at a chosen location, and
 * the open times for a chosen service, ending in a booking. The view model holds each result in
 * LiveData. Each observer sets viewMode, retitles the toolbar and swaps the RecyclerView adapter.
 * The back option and every error dialog go through navigate, which moves back one level and
 * reuses cached results where it can. The date option reopens a picker whose choice refetches
 * availabilities for the selected service.
 */
package com.tordeno.android.golfer.resortsuite.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.DateSelectionDialogFragment;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaLocation;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaLocations;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaService;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaServiceAvailabilities;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaServiceAvailability;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaServices;
import com.tordeno.android.golfer.resortsuite.adapters.ResortSuiteSpaLocationsAdapter;
import com.tordeno.android.golfer.resortsuite.adapters.ResortSuiteSpaServiceAvailabilitiesAdapter;
import com.tordeno.android.golfer.resortsuite.adapters.ResortSuiteSpaServicesAdapter;
import com.tordeno.android.golfer.resortsuite.fragments.DateTimeSelectorDialogFragment;
import com.tordeno.android.golfer.resortsuite.viewmodels.ResortSuiteSpasViewModel;
import com.tordeno.android.util.Common;
import com.tordeno.android.widget.CustomTextView;
import com.tordeno.android.widget.ProgressDialogActivity;
import com.tordeno.android.widget.SpacingItemDecoration;
import com.tordeno.android.widget.ToolbarView;

import java.util.Date;

public class ResortSuiteSpasActivity extends ProgressDialogActivity implements ResortSuiteSpaLocationsAdapter.ResortSuiteSpaLocationsListener, ResortSuiteSpaServicesAdapter.ResortSuiteSpaServicesListener, ResortSuiteSpaServiceAvailabilitiesAdapter.ResortSuiteSpaServiceAvailabilitiesListener, DateSelectionDialogFragment.DateSelectionDialogFragmentListener, DateTimeSelectorDialogFragment.DateSelectionDialogFragmentListener, ToolbarView.ToolbarViewListener {

    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    private CustomTextView emptyTextView;

    private DateTimeSelectorDialogFragment dateTimeDialog;

    private String title;

    private ResortSuiteSpasViewModel viewModel;

    private final int VIEW_MODE_LOCATIONS = 0;
    private final int VIEW_MODE_SERVICES = 1;
    private final int VIEW_MODE_SERVICE_AVAILABILITY = 2;
    /**
     * The current level decides the toolbar title, whether the date option is enabled, and where
     * navigate goes next.
     */
    private int viewMode = VIEW_MODE_LOCATIONS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resort_suite_spas);

        Bundle bundle = getIntent().getExtras();
        // If the intent has no extras, title stays null and the locations level falls back to the
        // title "Spas".
        title = null;
        if (bundle != null) {
            title = bundle.getString("title");
        }

        setupUI();

        // The view model is scoped to this activity, so its LiveData and its selected location and
        // service outlive configuration changes. Observers are attached before the first fetch is
        // started.
        viewModel = new ViewModelProvider(this).get(ResortSuiteSpasViewModel.class);
        setupObservers();
        dateTimeDialog = new DateTimeSelectorDialogFragment();
        dateTimeDialog.setupDialog(this);

        // The flag is true when no spa session exists or the session is not active, as
        // needsSpaSession computes.
        viewModel.fetchSpaLocations(needsSpaSession());
    }

    private void setupUI() {
        // Locate views
        toolbarView = findViewById(R.id.resort_suite_spa_toolbar);
        recyclerView = findViewById(R.id.resort_suite_spa_recycler_view);
        emptyTextView = findViewById(R.id.resort_suite_spa_empty_text_view);

        // Set listener
        toolbarView.setToolbarViewListener(this);
        toolbarView.setRightOptionText("Date");

        // Disable all buttons
        toolbarView.disableOption(false, false);

        // Set title
        updateToolbar();

        // Setup recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Each item gets 20 units of spacing on all four sides.
        recyclerView.addItemDecoration(new SpacingItemDecoration(20, 20, 20, 20));
    }

    /**
     * Option states are reset first, so only the availability level ends up with the date option
     * enabled. For example, at the services level with no selected location name, the title
     * becomes "Services".
     */
    private void updateToolbar() {
        // Disable all buttons by default
        toolbarView.disableOption(false, false);

        if (viewMode == VIEW_MODE_SERVICES) {
            // Set title to selected SPA location
            String locationName = getSelectedLocationName();
            if (Common.isStringValid(locationName)) {
                toolbarView.setToolbarTitle(locationName);
            } else {
                toolbarView.setToolbarTitle("Services");
            }
        } else if (viewMode == VIEW_MODE_SERVICE_AVAILABILITY) {
            // Enable date selection option
            toolbarView.enableOption(false, true);
            String spaServiceName = getSelectedSpaServiceName();
            if (Common.isStringValid(spaServiceName)) {
                toolbarView.setToolbarTitle(spaServiceName);
            } else {
                toolbarView.setToolbarTitle("Service Availability");
            }
        } else {
            // Set title
            if (Common.isStringValid(title)) {
                toolbarView.setToolbarTitle(title);
            } else {
                toolbarView.setToolbarTitle("Spas");
            }
        }
    }

    /**
     * When the text does not pass Common.isStringValid, the empty view keeps whatever message it
     * showed before.
     */
    private void toggleEmptyTextView(boolean isEmpty, String text) {
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
            if (Common.isStringValid(text)) {
                emptyTextView.setText(text);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
        }
    }

    private void setupObservers() {
        // SUCCESS and ERROR both set the level first, so an error here makes the dialog's OK run
        // navigate at the locations level, which finishes the activity.
        viewModel.getSpaLocations().observe(this, listResource -> {
            switch (listResource.status) {
                case LOADING:
                    startProgress("Loading...");
                    break;
                case SUCCESS:
                    viewMode = VIEW_MODE_LOCATIONS;
                    updateToolbar();
                    buildSpaLocationsAdapter(listResource.data);
                    endProgress();
                    break;
                case ERROR:
                    viewMode = VIEW_MODE_LOCATIONS;
                    updateToolbar();
                    showErrorDialog(listResource.message);
                    break;
            }
        });

        // An error while loading services leaves the screen at the services level, so OK on the
        // error dialog steps back to the locations list.
        viewModel.getSpaServices().observe(this, listResource -> {
            switch (listResource.status) {
                case LOADING:
                    startProgress("Loading...");
                    break;
                case SUCCESS:
                    viewMode = VIEW_MODE_SERVICES;
                    updateToolbar();
                    buildSpaServicesAdapter(listResource.data);
                    endProgress();
                    break;
                case ERROR:
                    viewMode = VIEW_MODE_SERVICES;
                    updateToolbar();
                    showErrorDialog(listResource.message);
                    break;
            }
        });

        // Unlike the other lists, a failed availability fetch shows no dialog. It shows the empty
        // message and keeps the user on this level, with the date option enabled so another day
        // can be tried.
        viewModel.getSpaServiceAvailabilities().observe(this, listResource -> {
            switch (listResource.status) {
                case LOADING:
                    startProgress("Loading...");
                    break;
                case SUCCESS:
                    viewMode = VIEW_MODE_SERVICE_AVAILABILITY;
                    updateToolbar();
                    buildSpaServiceAvailabilitiesAdapter(listResource.data);
                    endProgress();
                    break;
                case ERROR:
                    viewMode = VIEW_MODE_SERVICE_AVAILABILITY;
                    updateToolbar();
                    toggleEmptyTextView(true, "No times available for this date.");
                    endProgress();
                    break;
            }
        });

        // A booking counts as successful only when a non-empty spa folio id comes back. Otherwise
        // the error dialog is shown and its OK runs navigate from the availability level, back to
        // services. The return only ends this callback.
        viewModel.getSpaServiceBooking().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    startProgress("Loading...");
                    break;
                case SUCCESS:
                    if (resource.data == null ||
                            resource.data.spaBooking == null ||
                            !Common.isStringValid(resource.data.spaBooking.spaFolioId)) {
                        showErrorDialog("Unable to book the spa service at this time.");
                        return;
                    }
                    endProgress();
                    // After a successful booking, OK closes the whole screen.
                    Common.showAlertDialog(ResortSuiteSpasActivity.this, "Reservation Successful", "Your reservation has been successfully booked.", "OK", () -> finish(), null);
                    break;
                case ERROR:
                    showErrorDialog(resource.message);
                    break;
            }
        });
    }

    /**
     * A null wrapper, a null list and an empty list all take the same path: the list is hidden and
     * a message is shown, while the old adapter stays attached.
     */
    private void buildSpaLocationsAdapter(ResortSuiteSpaLocations spaLocations) {
        if (spaLocations == null ||
                spaLocations.spaLocations == null ||
                spaLocations.spaLocations.size() == 0) {
            toggleEmptyTextView(true, "No spa locations available.");
            return;
        }

        toggleEmptyTextView(false, "");

        ResortSuiteSpaLocationsAdapter adapter = new ResortSuiteSpaLocationsAdapter(this, spaLocations, this);
        recyclerView.setAdapter(adapter);
    }

    private void buildSpaServicesAdapter(ResortSuiteSpaServices spaServices) {
        if (spaServices == null ||
                spaServices.spaServices == null ||
                spaServices.spaServices.size() == 0) {
            toggleEmptyTextView(true, "No spa services available.");
            return;
        }

        toggleEmptyTextView(false, "");

        ResortSuiteSpaServicesAdapter adapter = new ResortSuiteSpaServicesAdapter(this, spaServices, this);
        recyclerView.setAdapter(adapter);
    }

    private void buildSpaServiceAvailabilitiesAdapter(ResortSuiteSpaServiceAvailabilities spaServiceAvailabilities) {
        if (spaServiceAvailabilities == null ||
                spaServiceAvailabilities.availabilities == null ||
                spaServiceAvailabilities.availabilities.size() == 0) {
            toggleEmptyTextView(true, "No times available for this date.");
            return;
        }

        toggleEmptyTextView(false, "");

        // The availability adapter also receives the selected service, which onSpaServiceClicked
        // stores before the fetch.
        ResortSuiteSpaServiceAvailabilitiesAdapter adapter = new ResortSuiteSpaServiceAvailabilitiesAdapter(this, viewModel.getSelectedSpaService(), spaServiceAvailabilities, this);
        recyclerView.setAdapter(adapter);
    }

    private void showErrorDialog(String message) {
        // The progress indicator is ended before the alert, so the alert is not covered. OK then
        // runs navigate with whatever level is current.
        endProgress();
        Common.showAlertDialog(this, "Error", message, "OK", this::navigate, null);
    }

    /**
     * Each step back rebuilds the previous list from the last LiveData value, which may hold error
     * data. Null data then shows the empty message. For example, at the availability level, back
     * sets the services level and rebuilds the services list from the cache.
     */
    private void navigate() {
        if (viewMode == VIEW_MODE_LOCATIONS) {
            finish();
        } else if (viewMode == VIEW_MODE_SERVICES) {
            viewMode = VIEW_MODE_LOCATIONS;
            if (viewModel.getSpaLocations().getValue() != null) {
                buildSpaLocationsAdapter(viewModel.getSpaLocations().getValue().data);
            } else {
                viewModel.fetchSpaLocations(needsSpaSession());
            }
            updateToolbar();
        } else if (viewMode == VIEW_MODE_SERVICE_AVAILABILITY) {
            viewMode = VIEW_MODE_SERVICES;
            if (viewModel.getSpaServices().getValue() != null) {
                buildSpaServicesAdapter(viewModel.getSpaServices().getValue().data);
            } else {
                viewModel.fetchSpaLocations(needsSpaSession());
            }
            updateToolbar();
        } else {
            // Finish like normal
            finish();
        }
    }

    /**
     * The result is boxed; it is true when there is no session or when the session's
     * isSystemActive is false.
     */
    private Boolean needsSpaSession() {
        return viewModel.getSpaSession() == null || !viewModel.getSpaSession().isSystemActive;
    }

    /**
     * This returns an empty string rather than null, so updateToolbar's validity check falls back
     * to the default title.
     */
    private String getSelectedLocationName() {
        if (viewModel.getSelectedSpaLocation() != null && Common.isStringValid(viewModel.getSelectedSpaLocation().locationName)) {
            return viewModel.getSelectedSpaLocation().locationName;
        }
        return "";
    }

    private String getSelectedSpaServiceName() {
        if (viewModel.getSelectedSpaService() != null && Common.isStringValid(viewModel.getSelectedSpaService().itemName)) {
            return viewModel.getSelectedSpaService().itemName;
        }
        return "";
    }

    @Override
    public void onSpaLocationClicked(View view, int pos) {
        if (viewModel.getSpaLocations().getValue() != null &&
                viewModel.getSpaLocations().getValue().data != null) {
            // The position indexes the list the adapter was built from, which
            // buildSpaLocationsAdapter only attaches when the list is non-empty.
            ResortSuiteSpaLocation spaLocation = viewModel.getSpaLocations().getValue().data.spaLocations.get(pos);
            viewModel.fetchSpaServices(spaLocation);
        }
    }

    @Override
    public void onSpaServiceClicked(View view, int pos) {
        if (viewModel.getSpaServices().getValue() != null &&
                viewModel.getSpaServices().getValue().data != null) {
            ResortSuiteSpaService spaService = viewModel.getSpaServices().getValue().data.spaServices.get(pos);
            // The service is stored before the fetch because updateToolbar and the availability
            // adapter both read it back from the view model.
            viewModel.setSelectedSpaService(spaService);
            // Fetch availabilities starting from now
            viewModel.fetchSpaServiceAvailabilities(spaService, new Date());
        }
    }

    @Override
    public void onSpaServiceAvailabilityBookButtonClicked(View view, int pos) {
        // The availability is looked up at confirm time from the current LiveData, using the
        // tapped position.
        Common.showAlertDialog(this, "Confirm", "Are you sure you would like to book this time?", "Book", "Go Back", () -> {
            if (viewModel.getSpaServiceAvailabilities().getValue() != null &&
                    viewModel.getSpaServiceAvailabilities().getValue().data != null) {
                ResortSuiteSpaServiceAvailability availability = viewModel.getSpaServiceAvailabilities().getValue().data.availabilities.get(pos);
                viewModel.createSpaBooking(availability);
            }
        }, null, null);
    }

    @Override
    public void onDateSelected(Date date) {
        Date today = new Date();
        // Never fetch availabilities for a time before now
        final boolean dateIsInPast = (date.getTime() < today.getTime());
        Date newDate = dateIsInPast ? today : date;

        viewModel.fetchSpaServiceAvailabilities(viewModel.getSelectedSpaService(), newDate);

        // The level is switched right away rather than waiting for the result, so the toolbar
        // shows the service title while loading.
        viewMode = VIEW_MODE_SERVICE_AVAILABILITY;
        updateToolbar();
    }

    @Override
    public void onDateRangeSelected(Date startDate, Date endDate) {
        // Range selection is not used here
    }

    @Override
    public void leftOptionClicked() {
        navigate();
    }

    @Override
    public void rightOptionClicked() {
        Date date = new Date();

        // The picker opens on the view model's selected date when there is one, otherwise on
        // today. Its choice returns through onDateSelected.
        Date selectedDate = viewModel.getSelectedDate();
        if (selectedDate != null) {
            date = selectedDate;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        DateSelectionDialogFragment dialog = new DateSelectionDialogFragment();
        dialog.date = date;
        dialog.listener = this;
        dialog.show(transaction, "date_selection_dialog");
    }
}
