/*
 * Shows a member's registered guests in a searchable, filterable list and lets the member add or
 * edit guests and add visits for them. Each change to the search text or filter and each completed
 * save calls loadGuestRegistration, which replaces the shared guestRegistration model and
 * refreshes the adapter and the linked-feature button. Guest and visit editors and the visit list
 * are fragments stacked over the list in one container, and their listener callbacks come back to
 * this activity. The back stack count is also read while loading, to decide whether the progress
 * dialog is shown.
 */
package com.tordeno.android.golfer.guestregistration;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.entities.ExecutableAction;
import com.tordeno.android.golfer.guestregistration.adapters.GuestRegistrationGuestsAdapter;
import com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationAddEditFragment;
import com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationAddEditVisitFragment;
import com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationFilterDialogFragment;
import com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationGuestVisitsFragment;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistration;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationFilter;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuestVisits;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.FontType;
import com.tordeno.android.util.LauncherFactory;
import com.tordeno.android.widget.EditTextField;
import com.tordeno.android.widget.PSBottomSheetDialogFragment;
import com.tordeno.android.widget.PSButton;
import com.tordeno.android.widget.ProgressDialogActivity;
import com.tordeno.android.widget.SpacingItemDecoration;
import com.tordeno.android.widget.ToolbarView;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuestRegistrationActivity extends ProgressDialogActivity implements ToolbarView.ToolbarViewListener, GuestRegistrationGuestsAdapter.GuestRegistrationGuestsAdapterListener, GuestRegistrationAddEditFragment.GuestRegistrationAddEditListener, GuestRegistrationFilterDialogFragment.GuestRegistrationFilterDialogListener, GuestRegistrationGuestVisitsFragment.GuestRegistrationGuestVisitsFragmentListener, GuestRegistrationAddEditVisitFragment.GuestRegistrationAddEditVisitFragmentListener {

    private static final String TAG = GuestRegistrationActivity.class.getCanonicalName();

    //BUNDLE EXTRAS KEYS
    public static String VIEW_ONLY_EXTRA_KEY = "view_only";
    /**
     * Intent extra keys read in onCreate; missing extras fall back to false, null or 0 there.
     */
    public static String TOP_TITLE_EXTRA_KEY = "top_title";
    public static String PREVIEW_BACKGROUND_IMAGE_KEY = "preview_background_image";
    public static String EXECUTABLE_ACTION_ID_KEY = "executable_action_id";

    /**
     * Fragment tags are what later code uses with findFragmentByTag to locate an open guest editor
     * or visit list, so they must match the tags passed to goToFragment.
     */
    private static final String FRAGMENT_GUEST_ADD_EDIT_TAG = "fragment_guest_add_edit_tag";
    private static final String FRAGMENT_VISITS_ADD_EDIT_TAG = "fragment_visit_add_edit_tag";

    private static final String FRAGMENT_VISITS_LIST_TAG = "fragment_visit_list_tag";

    //UI VARIABLES
    private SwipeRefreshLayout swipeRefreshLayout;

    private PSButton linkedFeatureButton;

    //DATA VARIABLES
    private boolean viewOnly;
    private String topTitle;
    private String previewBackgroundImage;

    /**
     * Sent with every list request; stays 0 when the launching intent has no such extra.
     */
    private int executableActionId;

    /**
     * Holds the search text as well as the access and status choices; loadGuestRegistration turns
     * it into request parameters.
     */
    private GuestRegistrationFilter filter;

    /**
     * Starts as an empty model so that rightOptionClicked and updateLinkedFeatureButton can read
     * it before the first response arrives.
     */
    private GuestRegistration guestRegistration = new GuestRegistration();

    //REFERENCE VARIABLES
    private GuestRegistrationService service;
    private GuestRegistrationGuestsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_registration);

        viewOnly = getIntent().getBooleanExtra(GuestRegistrationActivity.VIEW_ONLY_EXTRA_KEY, false);
        topTitle = getIntent().getStringExtra(GuestRegistrationActivity.TOP_TITLE_EXTRA_KEY);
        previewBackgroundImage = getIntent().getStringExtra(GuestRegistrationActivity.PREVIEW_BACKGROUND_IMAGE_KEY);

        executableActionId = getIntent().getIntExtra(GuestRegistrationActivity.EXECUTABLE_ACTION_ID_KEY, 0);

        service = Common.getRetrofit(this).create(GuestRegistrationService.class);

        // The adapter gets viewOnly as well, and onGuestClicked ignores taps when it is set.
        adapter = new GuestRegistrationGuestsAdapter(this.viewOnly, this);

        filter = new GuestRegistrationFilter();

        // setupUI must run before the first load, because loadGuestRegistration reads
        // swipeRefreshLayout, which is only assigned in setupUI.
        setupUI();

        loadGuestRegistration(false);
    }

    //###########################################################################
    //UI METHODS
    //###########################################################################

    private void setupUI() {
        ToolbarView toolbarView = findViewById(R.id.gr_toolbar_view);
        // Used when no top title extra was passed or it fails Common.isStringValid.
        String title = "Guest Registration";
        if (Common.isStringValid(topTitle)) {
            title = topTitle;
        }
        toolbarView.setToolbarTitle(title);

        toolbarView.setToolbarViewListener(this);
        toolbarView.setRightOptionText("Filter");

        FrameLayout frameLayout = findViewById(R.id.gr_search_container);
        frameLayout.setBackgroundColor(ApplicationPS.sharedInstance.getMenuSectionColor());

        EditTextField guestSearchEditText = findViewById(R.id.gr_search_edittext);
        guestSearchEditText.setTypeface(ApplicationPS.sharedInstance.getCustomFont(FontType.MEDIUM));
        guestSearchEditText.setHint("Search guests");

        // Only the keyboard's search action stores the text in the filter and reloads; returning
        // false for other actions leaves them to the default handling.
        guestSearchEditText.setOnEditorActionListener((textView, actionKey, keyEvent) -> {
            if (actionKey == EditorInfo.IME_ACTION_SEARCH) {
                filter.guestName = textView.getText().toString();
                loadGuestRegistration(false);
                return true;
            }
            return false;
        });

        RecyclerView recyclerView = findViewById(R.id.gr_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds 20 on every side of each row.
        recyclerView.addItemDecoration(new SpacingItemDecoration(20, 20, 20, 20));
        recyclerView.setAdapter(this.adapter);

        swipeRefreshLayout = findViewById(R.id.gr_swipe_refresh_layout);
        // A pull to refresh reloads without the progress dialog, because loadGuestRegistration
        // skips it while the layout is refreshing and stops the refresh indicator in its place.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadGuestRegistration(false);
        });

        linkedFeatureButton = findViewById(R.id.gr_linked_feature_button);
    }

    //###########################################################################
    //DATA METHODS
    //###########################################################################

    private void loadGuestRegistration(boolean silent) {

        // silent is true only after a guest editor is closed behind a new visit editor, where no
        // dialog is wanted.
        if (!silent) {
            // The dialog is also skipped while any fragment sits on the back stack, so a reload
            // behind an open editor does not cover it, and during a swipe refresh, which has its
            // own indicator.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0 && !swipeRefreshLayout.isRefreshing()) {
                startProgress("Loading...");
            }
        }

        // ALL leaves isPermanent null; PERMANENT sends "1" and TEMPORARY sends "0".
        String isPermanent = null;
        switch (filter.filterAccess) {
            case PERMANENT:
                isPermanent = "1";
                break;
            case TEMPORARY:
                isPermanent = "0";
                break;
        }

        // Status maps onto two parameters: ACTIVE gives isActive "1", EXPIRED gives isActive "0",
        // FUTURE gives isFuture "1" with isActive left null, and ALL leaves both null.
        String isActive = null;
        String isFuture = null;
        switch (filter.filterStatus) {
            case ACTIVE:
                isActive = "1";
                break;
            case EXPIRED:
                isActive = "0";
                break;
            case FUTURE:
                isFuture = "1";
                break;
        }

        service.getGuestRegistrationsWithFilters(Common.getClientID(this), Common.getMemberID(this), executableActionId, filter.guestName, isPermanent, isActive, isFuture, null).enqueue(new Callback<GuestRegistration>() {
            @Override
            public void onResponse(Call<GuestRegistration> call, Response<GuestRegistration> response) {
                // Whichever indicator the request was started with is the one cleared: the refresh
                // spinner if it is running, otherwise the progress dialog.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    endProgress();
                }
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The whole model is replaced, so permanentEnabled and the linked feature
                        // action also come from this latest response.
                        guestRegistration = response.body();
                        adapter.refresh(guestRegistration.guests);
                        updateLinkedFeatureButton();
                    } else {
                        Toast.makeText(GuestRegistrationActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(GuestRegistrationActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GuestRegistration> call, Throwable t) {
                // Same indicator handling as onResponse, so a failed request never leaves a
                // spinner running.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    endProgress();
                }
                Toast.makeText(GuestRegistrationActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //###########################################################################
    //NAVIGATION METHODS
    //###########################################################################

    private void navigateToAddEditGuest(GuestRegistrationGuest guest, GuestRegistrationAddEditFragment.GuestRegistrationAddEditMode mode) {
        // The editor gets a new GuestRegistrationGuest built from the tapped guest, not the
        // instance held by the list.
        GuestRegistrationAddEditFragment fragment = GuestRegistrationAddEditFragment.newInstance(new GuestRegistrationGuest(guest), mode, previewBackgroundImage);
        goToFragment(fragment, FRAGMENT_GUEST_ADD_EDIT_TAG);
    }

    /**
     * closeGuestFragment is true only when a just-saved guest goes straight on to adding a visit.
     */
    private void navigateToAddEditGuestVisit(GuestRegistrationGuest guest, GuestRegistrationGuestVisits.GuestVisit guestVisit, GuestRegistrationAddEditVisitFragment.GuestRegistrationAddEditVisitMode mode, boolean closeGuestFragment) {
        GuestRegistrationAddEditVisitFragment fragment = GuestRegistrationAddEditVisitFragment.newInstance(guest, guestVisit, mode, previewBackgroundImage);
        // The visit editor reports back through this activity's visitSaveSuccessful and
        // guestVisitCanceled.
        fragment.setListener(this);
        goToFragment(fragment, FRAGMENT_VISITS_ADD_EDIT_TAG);
        if (closeGuestFragment) {
            // After the visit editor is added, the guest editor under it is removed and the list
            // is reloaded silently so the saved guest shows once the visit editor is closed.
            Fragment guestFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_GUEST_ADD_EDIT_TAG);
            if (guestFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(guestFragment).commit();
                loadGuestRegistration(true);
            }
        }
    }

    private void navigateToGuestVisits(GuestRegistrationGuest guest) {
        GuestRegistrationGuestVisitsFragment fragment = GuestRegistrationGuestVisitsFragment.newInstance(guest);
        goToFragment(fragment, FRAGMENT_VISITS_LIST_TAG);
    }

    /**
     * Fragments are added rather than swapped in, so the guest list stays underneath and keeps its
     * state.
     */
    private void goToFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.setCustomAnimations(R.anim.slide_left_anim, R.anim.no_change_anim, R.anim.no_change_anim, R.anim.slide_out_right);

        fragmentTransaction.add(R.id.gr_fragment_container, fragment, tag);

        // Each fragment gets a back stack entry, so back closes it, and the entry count is what
        // loadGuestRegistration checks.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    //###########################################################################
    //ADD VISIT METHODS
    //###########################################################################

    private void addVisit(GuestRegistrationGuest guest, boolean today) {
        // addVisit is only reached from the Today and Tomorrow options, with today true for Today
        // and false for Tomorrow.
        startProgress("Adding visit...");

        GuestRegistrationGuestVisits.GuestVisit guestVisit = new GuestRegistrationGuestVisits.GuestVisit();
        // The visit covers one whole day: both ends come from Common.getDayTimestamp with the same
        // today flag, true for the start and false for the end.
        guestVisit.guestId = guest.guestId;
        guestVisit.visitStartsAt = Common.getDayTimestamp(true, today);
        guestVisit.visitEndsAt = Common.getDayTimestamp(false, today);
        guestVisit.guestPhotoUrl = guest.guestPhotoUrl;

        Gson gson = new Gson();
        // The visit is sent as Gson JSON text in the request body, while the guest id is also
        // passed as its own argument.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("text"), gson.toJson(guestVisit));
        // This call uses a local service built with Common.getRetrofit(this, false), not the
        // service field made in onCreate.
        GuestRegistrationService service = Common.getRetrofit(this, false).create(GuestRegistrationService.class);
        service.addGuestVisit(Common.getClientID(this), Common.getMemberID(this), guest.guestId, jsonBody, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                endProgress();
                if (response.isSuccessful()) {
                    // On success the whole list is reloaded so the guest's new visit dates show.
                    loadGuestRegistration(false);
                } else {
                    // A rejected request shows the message taken from the error response instead
                    // of the generic text.
                    String errorMessage = GuestRegistration.getErrorMessageFromResponseBody(response);
                    Toast.makeText(GuestRegistrationActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                endProgress();
                Toast.makeText(GuestRegistrationActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //###########################################################################
    //APP COMPONENT METHODS
    //###########################################################################

    private void showSelectionOptionDialog(GuestRegistrationGuest guest) {
        // The action id is one of the ids given to the actions added below.
        PSBottomSheetDialogFragment.Builder psBottomSheetDialogFragmentBuilder = new PSBottomSheetDialogFragment.Builder(this).addTitle(guest.getGuestName()).addListener((fragment, actionId) -> {
            fragment.dismiss();
            switch (actionId) {
                case 1:
                    showAddVisitOptionDialog(guest);
                    break;
                case 2:
                    navigateToGuestVisits(guest);
                    break;
                case 3:
                    navigateToAddEditGuest(guest, GuestRegistrationAddEditFragment.GuestRegistrationAddEditMode.EDIT);
                    break;
            }
        });

        // Permanent guests get no visit options, only Edit Guest.
        if (!guest.isPermanent) {
            psBottomSheetDialogFragmentBuilder.addAction(new PSBottomSheetDialogFragment.PSBottomSheetAction("Add Visit", R.drawable.add_visit, 1));
            psBottomSheetDialogFragmentBuilder.addAction(new PSBottomSheetDialogFragment.PSBottomSheetAction("View Visits", R.drawable.list, 2));
        }
        psBottomSheetDialogFragmentBuilder.addAction(new PSBottomSheetDialogFragment.PSBottomSheetAction("Edit Guest", R.drawable.baseline_edit_24, 3));

        psBottomSheetDialogFragmentBuilder.show();
    }

    private void showAddVisitOptionDialog(GuestRegistrationGuest guest) {
        // Action ids 1 and 2 add a one-day visit at once; 3 opens the visit editor in ADD mode
        // with no visit and leaves no guest editor to close.
        PSBottomSheetDialogFragment.Builder psBottomSheetDialogFragmentBuilder = new PSBottomSheetDialogFragment.Builder(this).addTitle(guest.getGuestName()).addSubtitle("Add Visit").addListener((fragment, actionId) -> {
            fragment.dismiss();
            switch (actionId) {
                case 1:
                    addVisit(guest, true);
                    break;
                case 2:
                    addVisit(guest, false);
                    break;
                case 3:
                    navigateToAddEditGuestVisit(guest, null, GuestRegistrationAddEditVisitFragment.GuestRegistrationAddEditVisitMode.ADD, false);
                    break;
            }
        });

        // Today is offered unless today's day start lies inside the guest's current range; for
        // example startsAt 1000, endsAt 5000 and today 3000 hides it, while today 6000 shows it.
        // Permanent guests and a startsAt of 0 always show it.
        int today = Common.getDayTimestamp(true, true);
        if (guest.startsAt > today || guest.endsAt < today || guest.isPermanent || guest.startsAt == 0) {
            psBottomSheetDialogFragmentBuilder.addAction(new PSBottomSheetDialogFragment.PSBottomSheetAction("Today", R.drawable.today, 1));
        }

        // Tomorrow uses the same range test with tomorrow's day start, but its zero check is on
        // endsAt rather than startsAt.
        int tomorrow = Common.getDayTimestamp(true, false);
        if (guest.startsAt > tomorrow || guest.endsAt < tomorrow || guest.isPermanent || guest.endsAt == 0) {
            psBottomSheetDialogFragmentBuilder.addAction(new PSBottomSheetDialogFragment.PSBottomSheetAction("Tomorrow", R.drawable.tomorrow, 2));
        }

        // Custom is always offered, so the sheet never has fewer than one action.
        psBottomSheetDialogFragmentBuilder.addAction(new PSBottomSheetDialogFragment.PSBottomSheetAction("Custom", R.drawable.baseline_edit_24, 3));

        psBottomSheetDialogFragmentBuilder.show();
    }

    private void updateLinkedFeatureButton() {
        // Called after each successful load, so the button follows the latest model: shown with
        // the action title when one exists, GONE otherwise.
        ExecutableAction linkedFeatureAction = guestRegistration.getLinkedFeatureAction();
        if (linkedFeatureAction != null) {
            linkedFeatureButton.setVisibility(View.VISIBLE);
            linkedFeatureButton.setText(linkedFeatureAction.getTitle());
            linkedFeatureButton.setOnClickListener(view -> {
                onLinkedFeatureButtonClicked();
            });
        } else {
            linkedFeatureButton.setVisibility(View.GONE);
        }
    }

    //###########################################################################
    //INTERFACE METHODS
    //###########################################################################

    //TOOLBAR
    @Override
    public void leftOptionClicked() {
        // Goes back the same way as the parent activity's back handling, closing the top fragment
        // first when one is open.
        super.onBackPressed();
    }

    @Override
    public void rightOptionClicked() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        GuestRegistrationFilterDialogFragment filterDialogFragment = new GuestRegistrationFilterDialogFragment();
        // The dialog gets the current filter and the permanentEnabled flag from the last loaded
        // model, which is still the empty initial model until a load succeeds.
        filterDialogFragment.setFilter(filter, guestRegistration.permanentEnabled);
        filterDialogFragment.setListener(this);
        // show commits the given transaction itself, so it is not committed here.
        filterDialogFragment.show(fragmentTransaction, "filter_dialog");
    }

    //ADAPTER
    @Override
    public void onGuestClicked(GuestRegistrationGuest guest) {
        // In view-only mode taps on guests do nothing.
        if (viewOnly) {
            return;
        }
        // A guestId of 0 marks a row with no saved guest, so it opens the editor in ADD mode
        // instead of the options sheet.
        if (guest.guestId == 0) {
            navigateToAddEditGuest(guest, GuestRegistrationAddEditFragment.GuestRegistrationAddEditMode.ADD);
        } else {
            showSelectionOptionDialog(guest);
        }
    }

    //ADD EDIT
    @Override
    public void saveGuest(GuestRegistrationGuest guest, GuestRegistrationAddEditFragment.GuestRegistrationAddEditMode mode) {

        // A company needs a company name; a person needs both first and last name. For example
        // isCompany false with firstName "Ann" and an empty lastName shows the alert and sends
        // nothing.
        if ((guest.isCompany && !Common.isStringValid(guest.companyName)) || (!guest.isCompany && (!Common.isStringValid(guest.firstName) || !Common.isStringValid(guest.lastName)))) {
            Common.showAlertDialog(GuestRegistrationActivity.this, "Missing fields", "Please fill out all guest name fields", "OK", null, null);
            return;
        }

        startProgress("Saving guest...");

        // The guest's own id is passed along with the guest; for a new guest it is still 0, and
        // the server's reply carries the new id.
        service.saveGuest(Common.getClientID(GuestRegistrationActivity.this), Common.getMemberID(GuestRegistrationActivity.this), guest.guestId, guest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                endProgress();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A newly added non-permanent guest goes straight on to adding a visit,
                        // which needs the id from the response.
                        if (mode == GuestRegistrationAddEditFragment.GuestRegistrationAddEditMode.ADD && !guest.isPermanent) {
                            try {
                                // The body is read into a string once here; an empty string skips
                                // to closing the editor and reloading.
                                String responseString = response.body().string();
                                if (Common.isStringValid(responseString)) {
                                    GuestRegistrationGuest addedGuest = new GuestRegistrationGuest(guest);
                                    JSONObject jsonObject = new JSONObject(responseString);
                                    // A missing or non-integer guestId throws JSONException, which
                                    // is caught and also falls through to closing the editor.
                                    addedGuest.guestId = jsonObject.getInt("guestId");
                                    navigateToAddEditGuestVisit(addedGuest, null, GuestRegistrationAddEditVisitFragment.GuestRegistrationAddEditVisitMode.ADD, true);
                                    return;
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Reached on edit and on adding a permanent guest; a changed permanent
                            // status also opens the visit editor in place of closing.
                            if (guest.permanentStatusUpdated()) {
                                navigateToAddEditGuestVisit(guest, null, GuestRegistrationAddEditVisitFragment.GuestRegistrationAddEditVisitMode.ADD, true);
                                return;
                            }
                        }
                        // Closes the guest editor and reloads the list.
                        onBackPressed();
                        loadGuestRegistration(false);
                    } else {
                        Toast.makeText(GuestRegistrationActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(GuestRegistrationActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                endProgress();
                Toast.makeText(GuestRegistrationActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //FILTER
    @Override
    public boolean isCurrentlyFiltered() {
        // True when there is search text or either access or status differs from ALL.
        return Common.isStringValid(filter.guestName) || filter.filterAccess != GuestRegistrationFilter.GuestRegistrationFilterAccess.ALL || filter.filterStatus != GuestRegistrationFilter.GuestRegistrationFilterStatus.ALL;
    }

    @Override
    public void onApplyFilter(GuestRegistrationFilter filter) {
        // The filter object is replaced, so the search text is also taken from the object the
        // dialog passes back.
        this.filter = filter;
        loadGuestRegistration(false);
    }

    /**
     * Cancelling keeps the current filter and does not reload.
     */
    @Override
    public void onCancelFilter() {

    }

    //VISITS LIST
    @Override
    public void addUpdateVisit(GuestRegistrationGuest guest, GuestRegistrationGuestVisits.GuestVisit guestVisit, GuestRegistrationAddEditVisitFragment.GuestRegistrationAddEditVisitMode mode) {
        // Opened from the visit list, so the guest editor is not closed, and mode chooses between
        // adding and editing guestVisit.
        navigateToAddEditGuestVisit(guest, guestVisit, mode, false);
    }

    //VISIT ADD EDIT
    @Override
    public void guestVisitCanceled() {
        // Reloads the list; no dialog is shown while a fragment remains on the back stack.
        loadGuestRegistration(false);
    }

    @Override
    public void visitSaveSuccessful() {
        // Closes the visit editor first, then refreshes whichever screen is under it: the visit
        // list if one is open, otherwise the guest list.
        onBackPressed();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_VISITS_LIST_TAG);
        if (fragment != null) {
            // Only a GuestRegistrationGuestVisitsFragment is added with this tag, so the cast
            // matches what goToFragment put there.
            GuestRegistrationGuestVisitsFragment guestVisitsFragment = (GuestRegistrationGuestVisitsFragment) fragment;
            guestVisitsFragment.refreshGuestVisits();
        } else {
            loadGuestRegistration(false);
        }
    }

    private void onLinkedFeatureButtonClicked() {
        // The action is read again at click time from the current model, which a later reload may
        // have replaced.
        ExecutableAction linkedFeatureAction = guestRegistration.getLinkedFeatureAction();

        if (linkedFeatureAction == null) {
            return;
        }

        // The action's argument list becomes a String array for the launcher, and run starts it
        // right away.
        LauncherFactory.CreateLauncher(this, null, false, linkedFeatureAction.getTitle(), linkedFeatureAction.getSubtitle(), linkedFeatureAction.getAction(), linkedFeatureAction.getArgs().toArray(new String[0])).run();
    }
}
