/*
 * Runs the home screen. It binds the layout to a HomeViewModel and to the app-wide app context
 * LiveData, and shows a tab bar, a hideable bottom-sheet menu, a promo carousel and a top quick
 * action. onCreate builds the UI and attaches the home configuration observer, whose first
 * emission builds the carousel and the menu list. Each onStart first handles actions queued in
 * stored preferences, and only when none is pending goes on to notifications and the one-time
 * initial load (permissions, prompts, version check, mobile keys). onResume refetches the app
 * context unless a login has just preloaded it, and resumes the background video or panorama,
 * which onPause pauses. Several observers share the app context LiveData, and guard fields such as
 * promosAdapter, menuAdapter, observingNotificationCounts and guestPassAppContextObserver keep
 * those setups from running twice.
 */
package com.tordeno.android.golfer.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tordeno.android.application.AppContext;
import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.NotificationReceiver;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.databinding.ActivityHomeBinding;
import com.tordeno.android.golfer.entities.ExecutableAction;
import com.tordeno.android.golfer.entities.FlatListItem;
import com.tordeno.android.golfer.entities.MobileKey;
import com.tordeno.android.golfer.guestregistration.fragments.GuestRegistrationExpiredDialogFragment;
import com.tordeno.android.golfer.home.adapters.HomeCarouselAdapter;
import com.tordeno.android.golfer.home.models.HomeConfiguration;
import com.tordeno.android.golfer.home.widgets.HomeButton;
import com.tordeno.android.golfer.login.LoginActivity;
import com.tordeno.android.golfer.membershipcard.MembershipCardFragmentDialog;
import com.tordeno.android.golfer.membershipcard.MembershipCardFragmentDialogListener;
import com.tordeno.android.golfer.menu.mainmenu.Menu;
import com.tordeno.android.golfer.menu.mainmenu.MenuAdapter;
import com.tordeno.android.golfer.menu.mainmenu.MenuConfiguration;
import com.tordeno.android.golfer.menu.menubottomsheet.MenuBottomSheetDialogFragment;
import com.tordeno.android.golfer.profile.ProfileActivity;
import com.tordeno.android.golfer.profile.ProfileViewMode;
import com.tordeno.android.golfer.sharemobilekey.MobileKeyGuestCredentialsActivity;
import com.tordeno.android.golfer.sharemobilekey.data.FingerprintMatchResponse;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.DebugModeGestureListener;
import com.tordeno.android.util.LauncherFactory;
import com.tordeno.android.util.MenuBuilder;
import com.tordeno.android.util.PromptManager;
import com.tordeno.android.util.Resource;
import com.tordeno.android.widget.PanoImageView;
import com.tordeno.android.widget.ProgressDialogActivity;
import com.tordeno.android.widget.SpacingItemDecoration;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends ProgressDialogActivity implements
        NavigationBarView.OnItemSelectedListener,
        MenuAdapter.MenuAdapterListener,
        HomeCarouselAdapter.HomePromosAdapterListener,
        HomeButton.HomeButtonListener,
        MenuBottomSheetDialogFragment.MenuBottomSheetDialogFragmentListener,
        MembershipCardFragmentDialogListener {

    /**
     * Preference key in "mypreferences" that is set after the first launch, so the "downloads"
     * event is logged only while the key is absent.
     */
    public static final String HAS_RAN = "has_ran";
    /**
     * Intent extra saying the app context was already fetched before this launch; together with
     * FROM_LOGIN_KEY it lets the first onResume skip its fetch.
     */
    public static final String PRELOADED_KEY = "preloaded";
    /**
     * Intent extra that holds a serializable NotificationReceiver.Type; handleIntentItems passes
     * it to NotificationReceiver.
     */
    public static final String PUSH_NOTIFICATION = "push_notification";
    /**
     * Local broadcast action; any broadcast with it makes the view model reload the menu.
     */
    public static final String REFRESH_MENU = "ReloadMenu";
    /**
     * Intent extra marking a launch that follows a login; it chooses the LOGIN prompt event over
     * LAUNCH.
     */
    public static final String FROM_LOGIN_KEY = "from_login";
    /**
     * Public request code for the foreground location request; a granted result may lead to the
     * background location request in onRequestPermissionsResult.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 102;
    /**
     * Request code for viewModel.basePermissions; any result for it goes on to the initial
     * prompts, whether granted or not.
     */
    private static final int BASE_PERMISSIONS_REQUEST_CODE = 101;
    private static final int LOCATION_ALWAYS_PERMISSION_REQUEST_CODE = 103;
    private static final String GUEST_PASS_DIALOG_FRAGMENT_TAG = "guest_pass_info_dialog";
    private static final String TAG = HomeActivity.class.getCanonicalName();
    /**
     * Key for the last guest status string that was seen, so the guest setup prompt appears only
     * when the status changes.
     */
    private final String PREVIOUS_GUEST_STATUS_KEY = "previous_guest_status_key";
    private SharedPreferences sharedPreferences;
    private HomeViewModel viewModel;
    /**
     * Created in the runnable posted by setupUI, so it stays null until that runnable runs.
     */
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private LinearLayoutManager menuLinearLayoutManager;
    /**
     * Built after the item animator that uses it; the animator only reads it in a later animation
     * callback.
     */
    private LinearSmoothScroller menuLinearSmoothScroller;
    private HomeCarouselAdapter promosAdapter;
    private MenuAdapter menuAdapter;
    private ActivityHomeBinding binding;
    /**
     * First child of the background container, captured by the layout listener; a VideoView or
     * PanoImageView there is played or paused.
     */
    private View backgroundView;
    private View.OnLayoutChangeListener backgroundLayoutChangeListener;
    /**
     * Set from the intent and cleared by the first onResume, so only that one resume skips the app
     * context fetch.
     */
    private boolean preloaded;
    private boolean fromLogin;
    /**
     * Set at the end of handleInitialLoadItems; it stops a second initial load and enables the tab
     * reset in onResume.
     */
    private boolean initialLoadFinished;
    /**
     * Non-null once observeGuestInfoStatus has run, which keeps it from adding a second observer.
     */
    private Observer<Resource<AppContext>> guestPassAppContextObserver;
    /**
     * Stops repeated home configuration emissions from adding more notification count observers.
     */
    private boolean observingNotificationCounts;
    /**
     * Kept so that a later status update changes the open dialog instead of showing a new one.
     */
    private GuestRegistrationExpiredDialogFragment guestRegistrationExpiredDialogFragment;

    /**
     * Registered in registerReceivers and unregistered in onDestroy; each REFRESH_MENU broadcast
     * asks the view model for a fresh menu.
     */
    private final BroadcastReceiver refreshMenuBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            viewModel.refreshMenu(HomeActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Created before setupBinding, because the binding takes it as a variable.
        viewModel = new HomeViewModel(getApplication());

        // Both flags are read before setupBinding and the prompts, which depend on them.
        fromLogin = getIntent().getBooleanExtra(FROM_LOGIN_KEY, false);
        preloaded = getIntent().getBooleanExtra(PRELOADED_KEY, false);
        sharedPreferences = getSharedPreferences("mypreferences", MODE_PRIVATE);

        setupBinding();
        setupUI();
        setupClickListeners();
        registerReceivers();
        // Each home configuration emission ends the progress indicator, then updates the quick
        // action and the lists.
        viewModel.homeConfigurationMLD.observe(this, it -> {
            endProgress();
            updateQuickAction(it);
            setupRecyclerViews();
        });

        // Requested only after the configuration observer is attached, so no emission arrives
        // before it.
        viewModel.refreshMenu(this);

        SharedPreferences prefs = getSharedPreferences("mypreferences", MODE_PRIVATE);
        boolean hasRan = prefs.getBoolean(HAS_RAN, false);

        // On the first launch the event is logged and the flag is stored, so later launches skip
        // this.
        if (!hasRan) {
            ApplicationPS.sharedInstance.logEvent("downloads", "");
            prefs.edit().putBoolean(HAS_RAN, true).apply();
        }

        // Handles a notification type carried by the launching intent; onNewIntent does the same
        // for later intents.
        handleIntentItems();
    }

    /**
     * Queued actions are checked on every start. The guest status observer is attached only when
     * the current app context already has guest info, and observeGuestInfoStatus adds it at most
     * once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        handleQueuedActions();
        if (ApplicationPS.getInstance().getAppContext() != null
                && ApplicationPS.getInstance().getAppContext().guestInfo != null) {
            observeGuestInfoStatus();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Skip the fetch once when the app context was already preloaded at login

        if (preloaded && fromLogin) {
            // Cleared so that every later resume fetches again.
            preloaded = false;
        } else {
            // Every other resume refetches the whole app context; observers bound to its LiveData
            // see the result.
            ApplicationPS.getInstance().fetchAppContext(AppContext.Request.Type.EVERYTHING);
        }

        // When the user comes back to the screen with an action tab still selected, the selection
        // goes back to home. The home and menu tabs are left as they are, and nothing changes
        // before the initial load is done.
        if (initialLoadFinished &&
                binding.homeBottomNavigationView.getSelectedItemId() != HomeViewModel.HOME_TAB_BAR_ITEM_ID &&
                binding.homeBottomNavigationView.getSelectedItemId() != HomeViewModel.MENU_TAB_BAR_ITEM_ID) {
            binding.homeBottomNavigationView.setSelectedItemId(HomeViewModel.HOME_TAB_BAR_ITEM_ID);
        }

        playPauseVideoPano(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        playPauseVideoPano(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets handleIntentItems read the new extras instead of the
        // ones from the first launch.
        setIntent(intent);
        handleIntentItems();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login the home screen starts again for the new member, with the app context
        // the login has loaded.
        if (resultCode == LoginActivity.DEFAULT_LOGIN_SUCCESS || resultCode == LoginActivity.CLIENT_ASSOCIATION_LOGIN_SUCCESS) {
            // Both extras are set so that the new instance skips its first fetch and raises the
            // LOGIN prompt event; finishing this instance leaves only the new one.
            startActivity(new Intent(this, HomeActivity.class).putExtra(FROM_LOGIN_KEY, true).putExtra(PRELOADED_KEY, true));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the binding reference and stops the menu broadcasts that onCreate registered.
        binding = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshMenuBroadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        // Back first hides an expanded menu sheet; any other sheet state lets the default back
        // handling run.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    private void setupBinding() {

        // Inflates the data-bound layout and sets it as the content view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        // A lifecycle owner is needed for LiveData expressions in the layout to update the views.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        binding.setAppContextResourceLiveData(ApplicationPS.getInstance().getAppContextResourceMLD());

    }

    private void setupUI() {

        binding.homeBottomNavigationView.setOnItemSelectedListener(this);

        // The sheet's back button steps the menu adapter up to the previous section, once the
        // adapter exists.
        binding.homeMenuBsBackButton.setOnClickListener(view -> {
            if (menuAdapter != null) {
                menuAdapter.goToPreviousSection();
            }
        });

        // Posted to the root view's queue, so the sheet behavior is set up after onCreate has
        // returned.
        binding.getRoot().post(() -> {
            int peekHeight = (int) getResources().getDimension(R.dimen.home_top_content_height);
            bottomSheetBehavior = BottomSheetBehavior.from(binding.homeMenuBottomSheetContainer);
            // Zero peek height, hideable and skipCollapsed leave the sheet only two states, hidden
            // or expanded.
            bottomSheetBehavior.setPeekHeight(0);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottomSheetBehavior.setHideable(true);
            // The expanded sheet stops one top-content height below the top, so the top content
            // stays visible; setFitToContents(false) is needed for this offset to take effect.
            bottomSheetBehavior.setExpandedOffset(peekHeight);
            bottomSheetBehavior.setFitToContents(false);
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Hiding the sheet hides the back button and moves the tab selection back to
                    // home.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        binding.homeMenuBsBackButton.setVisibility(View.INVISIBLE);
                        binding.homeBottomNavigationView.setSelectedItemId(HomeViewModel.HOME_TAB_BAR_ITEM_ID);
                    } else {
                        // Any non-hidden state shows the back button only while the menu is inside
                        // a sub-section.
                        if (menuAdapter.hasPreviousSections()) {
                            binding.homeMenuBsBackButton.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
            });

            // Top padding is 15 dp converted to pixels, and the bottom padding is twice the top
            // content height plus 40 px; for example, a 200 px height gives 440 px.
            binding.homeMenuRecyclerView.setPadding(
                    0,
                    Common.dpToPx(15, this),
                    0,
                    ((peekHeight*2) + 40));

            // Inside a sub-section, the back button is hidden while the list scrolls and shown
            // again once it is idle.
            binding.homeMenuRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (menuAdapter.hasPreviousSections()) {
                        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                            binding.homeMenuBsBackButton.setVisibility(View.INVISIBLE);
                        } else {
                            binding.homeMenuBsBackButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        });

    }

    /**
     * Runs on every home configuration emission, but each block does its setup only once.
     */
    private void setupRecyclerViews() {

        // The carousel is set up once, so its spacing does not widen with every menu reload.
        if (promosAdapter == null && viewModel.getHomeConfiguration() != null &&
                viewModel.getHomeConfiguration().isCarouselEnabled()) {
            // Starts with no items; refreshPromoItems fills it from the app context.
            promosAdapter = new HomeCarouselAdapter(null, viewModel.getHomeConfiguration(), this);

            binding.homeMenuCarouselRv.setAdapter(promosAdapter);
            // A one-span horizontal grid makes the carousel a single scrolling row.
            binding.homeMenuCarouselRv.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
            binding.homeMenuCarouselRv.addItemDecoration(new SpacingItemDecoration(
                    0,
                    0,
                    0,
                    Common.dpToPx(10, this),
                    true));
            // Fills the carousel with whatever promos the app context already holds.
            refreshPromoItems();
        }

        // The menu list and its observers are set up on the first emission only. Later emissions
        // reach the same adapter through the menu observer.
        if (menuAdapter != null) return;

        // Starts empty; the menuMLD observer below fills it with the menu and the current
        // configuration.
        menuAdapter = new MenuAdapter(null, viewModel.getMenuConfiguration(), this);
        menuLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        binding.homeMenuRecyclerView.setLayoutManager(menuLinearLayoutManager);
        binding.homeMenuRecyclerView.setAdapter(menuAdapter);
        // After each animation in the COLLAPSED layout, the list scrolls the open item to the top
        // if its sub-items are not all fully visible. The check treats item.identifier as the
        // item's adapter position with its sub-items right after it. For example, identifier 5
        // with 3 sub-items ends at position 7, so if the last fully visible position is 6, the
        // list scrolls to 5.
        binding.homeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
                super.onAnimationFinished(viewHolder);
                if (viewModel.getMenuConfiguration().layoutStyle == MenuConfiguration.LayoutStyle.COLLAPSED) {
                    FlatListItem item = menuAdapter.getCurrentCollapsedItem();

                    if (item != null && item.data != null && ((Menu.MenuOption)item.data).getSubItems() != null && ((Menu.MenuOption)item.data).getSubItems().size() > 0) {
                        int childCount = ((Menu.MenuOption)item.data).getSubItems().size();
                        int lastVisibleItem = menuLinearLayoutManager.findLastCompletelyVisibleItemPosition();

                        if (lastVisibleItem < (item.identifier + childCount - 1)) {
                            menuLinearSmoothScroller.setTargetPosition(item.identifier);
                            menuLinearLayoutManager.startSmoothScroll(menuLinearSmoothScroller);
                        }
                    }
                }
            }
        });

        menuLinearSmoothScroller = new LinearSmoothScroller(this) {

            // Milliseconds per pixel: at 440 dpi that is 50/440, about 0.114 ms, so a 1000 px
            // scroll takes about 114 ms.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 50f / displayMetrics.densityDpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // Lines the target item up with the top of the list.
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        // Each new menu hides the sheet, if it exists, and reloads the adapter with the current
        // menu configuration.
        viewModel.menuMLD.observe(this, menu -> {

            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }

            menuAdapter.refresh(viewModel.getMenuConfiguration(), menu);
        });

        // Only a successful app context that has data refreshes the badges and the promos; loading
        // and error emissions are ignored.
        ApplicationPS.getInstance().getAppContextResourceMLD().observe(this, resource -> {
            if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
                if (menuAdapter != null) {
                    menuAdapter.refreshBadges();
                }
                if (promosAdapter != null) {
                    refreshPromoItems();
                }
            }
        });
    }

    /**
     * A null or empty promo list leaves the carousel as it is; it is called only after
     * promosAdapter has been created.
     */
    private void refreshPromoItems() {
        AppContext appContext = ApplicationPS.getInstance().getAppContext();

        if (appContext != null &&
                appContext.promoItems != null &&
                appContext.promoItems.size() > 0) {
            promosAdapter.refresh(appContext.promoItems);
        }
    }

    private void registerReceivers() {

        LocalBroadcastManager.getInstance(this).registerReceiver(
                refreshMenuBroadcastReceiver,
                new IntentFilter(REFRESH_MENU));

    }

    private void handleMobileKeys() {
        // The Salto path needs both the Salto flag and a member ID. Otherwise HID access is set up
        // when it is enabled.
        if (ApplicationPS.sharedInstance.enableSalto() && Common.getMemberID(this) != null) {
            // The key request waits for the Firebase installation ID task to complete, then passes
            // that task to the view model.
            FirebaseInstallations.getInstance().getId().addOnCompleteListener(task -> {
                viewModel.getMobileKey(task).observe(this, it -> {
                    // A key that arrives is saved for the golfer, an error clears the saved key,
                    // and loading emissions change nothing.
                    if (it.status == Resource.Status.SUCCESS && it.data != null) {
                        it.data.saveForGolfer(this);
                    } else if (it.status == Resource.Status.ERROR) {
                        MobileKey.clearSavedKey(this);
                    }
                });
            });
        } else if (ApplicationPS.sharedInstance.enableHid()) {
            ApplicationPS.sharedInstance.initHIDMobileAccess(getApplicationContext());
        }
    }

    private void handleQueuedActions() {

        // A stored fingerprint response takes priority. Whatever its type, and even if it cannot
        // be parsed, the method returns here without handling notifications or the initial load.
        if (viewModel.getPreferences().getString("fingerprint_response") != null) {

            try {
                FingerprintMatchResponse fingerprintResponse = new Gson().fromJson(viewModel.getPreferences().getString("fingerprint_response"), FingerprintMatchResponse.class);

                if (fingerprintResponse != null) {

                    Intent pushIntent = null;

                    // MOBILE_KEY opens the guest credentials screen with the response, and
                    // SHARE_THIS_CLUB opens the profile in share-club login mode.
                    if (fingerprintResponse.matchType == FingerprintMatchResponse.FingerprintMatchType.MOBILE_KEY) {

                        pushIntent = new Intent(this, MobileKeyGuestCredentialsActivity.class);
                        pushIntent.putExtra("fingerprint_response", fingerprintResponse);

                    } else if (fingerprintResponse.matchType == FingerprintMatchResponse.FingerprintMatchType.SHARE_THIS_CLUB) {
                        pushIntent = new Intent(this, ProfileActivity.class);
                        pushIntent.putExtra("profile_view_mode_key", ProfileViewMode.SHARE_CLUB_LOGIN);
                    } else if (fingerprintResponse.matchType == FingerprintMatchResponse.FingerprintMatchType.GUEST_PASS) {
                      // GUEST_PASS starts no screen; the guest status observer shows the setup
                      // prompt when the status arrives.
                      observeGuestInfoStatus();
                      return;
                    }

                    if (pushIntent != null) {
                        startActivity(pushIntent);
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return;

        } else if (viewModel.getPreferences().getString("needsProfileSave") != null) {
            String needsProfileStringVal = viewModel.getPreferences().getString("needsProfileSave");

            // Only the value "true", in any letter case, opens the profile and stops here; any
            // other value goes on to notifications.
            if (Common.isStringValid(needsProfileStringVal) &&
                    needsProfileStringVal.equalsIgnoreCase("true")) {
                Intent pushIntent = new Intent(this, ProfileActivity.class);
                pushIntent.putExtra("profile_view_mode_key", ProfileViewMode.SHARE_CLUB_LOGIN);
                startActivity(pushIntent);
                return;
            }
        }

        // Only notification handling if not queued up for prompt
        NotificationReceiver.handleAllNotifications(this);
        // Reached only when nothing is queued; it returns at once after the first full run.
        handleInitialLoadItems();
    }

    private void handleInitialLoadItems() {
        if (initialLoadFinished) return;

        // When permissions are needed, the prompts wait for the permission result in
        // onRequestPermissionsResult; otherwise they are raised now.
        if (viewModel.needsPermission()) {
            ActivityCompat.requestPermissions(this, viewModel.basePermissions, BASE_PERMISSIONS_REQUEST_CODE);
        } else {
            handleInitialPrompts();
        }

        viewModel.checkAppVersion().observe(this, resource -> {
            // The alert appears only when the check succeeds and reports an update. "Update" opens
            // resource.data.url in a viewer, and "Not Now" does nothing.
            if (resource.status == Resource.Status.SUCCESS && resource.data != null && resource.data.success) {
                // Offer to open the update link
                Common.showAlertDialog(
                        HomeActivity.this,
                        "App Update",
                        "There's a newer version of the app available. Please update your app to see the latest features.",
                        "Update", "Not Now",
                        () -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(resource.data.url))),
                        null, null);
            }
        });

        handleMobileKeys();

        // Marks the initial load as done and clears the login flag, so prompts raised after this
        // are launch prompts.
        initialLoadFinished = true;
        fromLogin = false;
        getIntent().removeExtra(FROM_LOGIN_KEY);
    }

    /**
     * The event is chosen by fromLogin: LOGIN after a login, LAUNCH otherwise.
     */
    private void handleInitialPrompts() {
        if (fromLogin) {
            PromptManager.shared.eventOccurred(PromptManager.Event.LOGIN, this);
        } else {
            PromptManager.shared.eventOccurred(PromptManager.Event.LAUNCH, this);
        }
    }

    private void handlePermissionedItems() {
        // Called only after a location permission has been granted.
        ApplicationPS.sharedInstance.initLocationMonitoring();
    }

    private void handleIntentItems() {
        // Only an intent that carries a notification type is handled; other intents change
        // nothing.
        if (getIntent() != null && getIntent().getSerializableExtra(PUSH_NOTIFICATION) != null) {
            // Passing PUSH_NOTIFICATION for NotificationType info if the push was opened
            NotificationReceiver.handleNotification(this, (NotificationReceiver.Type)getIntent().getSerializableExtra(PUSH_NOTIFICATION));
        }
    }

    private void updateQuickAction(HomeConfiguration homeConfig) {
        // A club with no home configuration has no quick action.
        HomeConfiguration.QuickAction quickAction = homeConfig != null ? homeConfig.quickAction : null;

        if (quickAction == null || quickAction.mode == null) return;

        switch (quickAction.mode) {
            case WEATHER:
                // Each call asks for a forecast for the configured coordinates and unit, and gives
                // a successful result to the view model for display.
                viewModel.getWeatherForecast(
                        quickAction.latitude,
                        quickAction.longitude,
                        quickAction.unit).observe(this, resource -> {
                    if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
                        viewModel.updateWeather(this, resource.data);
                    }
                });
                break;
            case NOTIFICATIONS:
            case EDIT_NOTIFICATIONS:
                // One observer follows the counts, however many emissions come.
                if (observingNotificationCounts) break;
                observingNotificationCounts = true;
                ApplicationPS.getInstance().getAppContextResourceMLD().observe(this, resource -> {
                    if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
                        // Missing notification counts show as 0.
                        viewModel.updateNotification(resource.data.notificationCounts == null ? 0 : resource.data.notificationCounts.notifications);
                    }
                });
                break;
        }
    }

    private void showHideMenu() {
        // A hidden sheet expands, and any other state, such as expanded or dragging, hides it.
        bottomSheetBehavior.setState(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN ?
                BottomSheetBehavior.STATE_EXPANDED :
                BottomSheetBehavior.STATE_HIDDEN);
    }

    private void playPauseVideoPano(boolean shouldPlay) {
        // The listener is attached on the first call. Until the container has laid out with a
        // child, backgroundView is null and the call does nothing.
        if (backgroundLayoutChangeListener == null) {
            backgroundLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (((RelativeLayout) v).getChildCount() > 0) {
                    backgroundView = ((RelativeLayout)v).getChildAt(0);
                }
            };

            binding.homeBackgroundContainer.addOnLayoutChangeListener(backgroundLayoutChangeListener);
        }

        if (backgroundView == null) return;

        if (backgroundView instanceof VideoView) {
            VideoView videoView = (VideoView)backgroundView;
            // A video starts only if it is not already playing, and is paused on every pause
            // request.
            if (shouldPlay && !videoView.isPlaying()) {
                videoView.start();
            } else if (!shouldPlay) {
                videoView.pause();
            }
        } else if (backgroundView instanceof PanoImageView) {
            PanoImageView panoImageView = (PanoImageView)backgroundView;
            // A panorama that has started before is resumed; otherwise it is started for the first
            // time.
            if (shouldPlay) {
                if (panoImageView.isStarted()) {
                    panoImageView.resumePano();
                } else {
                    panoImageView.startPano();
                }
            } else {
                panoImageView.pausePano();
            }
        }
    }

    private void observeGuestInfoStatus() {

        // Attached at most once; after that the same observer keeps following the app context.
        if (guestPassAppContextObserver == null) {

            guestPassAppContextObserver = resource -> {

                // Progress ends on every emission unless a fingerprint response is pending; in
                // that case only the status cases below end it.
                if (viewModel.getPreferences().getString("fingerprint_response") == null) {
                    endProgress();
                }

                switch (resource.status) {

                    case ERROR:
                        endProgress();
                        break;

                    case SUCCESS:

                        // Only a successful app context with a guest ID above 0 is acted on; other
                        // successes just end the progress.
                        if (resource.data != null && resource.data.guestInfo != null && resource.data.guestInfo.id > 0) {

                            AppContext.GuestInfo guestInfo = resource.data.guestInfo;

                            // ACTIVE, PRE_ACCESS and POST_ACCESS may show the setup prompt; any
                            // other status goes to the expired-registration dialog.
                            if (guestInfo.status == AppContext.GuestInfo.GuestStatus.ACTIVE
                                    || guestInfo.status == AppContext.GuestInfo.GuestStatus.PRE_ACCESS
                                    || guestInfo.status == AppContext.GuestInfo.GuestStatus.POST_ACCESS) {

                                boolean triggerSetup = false;

                                // A pending fingerprint response shows the prompt on every
                                // emission and closes any expired dialog.
                                if (viewModel.getPreferences().getString("fingerprint_response") != null) {

                                    triggerSetup = true;

                                    if (guestRegistrationExpiredDialogFragment != null) {
                                        guestRegistrationExpiredDialogFragment.dismiss();
                                    }

                                } else if ((guestInfo.status == AppContext.GuestInfo.GuestStatus.ACTIVE
                                        || guestInfo.status == AppContext.GuestInfo.GuestStatus.PRE_ACCESS
                                        || guestInfo.status == AppContext.GuestInfo.GuestStatus.POST_ACCESS)
                                        && !guestInfo.status.toString().equals(sharedPreferences.getString(PREVIOUS_GUEST_STATUS_KEY, ""))) {

                                    triggerSetup = true;

                                }

                                if (triggerSetup) {
                                    startGuestPassInitialSetup(guestInfo);
                                }

                            } else {

                                if (guestRegistrationExpiredDialogFragment != null) {
                                    guestRegistrationExpiredDialogFragment.updateGuestInfo(guestInfo);
                                } else {
                                    guestRegistrationExpiredDialogFragment = GuestRegistrationExpiredDialogFragment.newInstance(guestInfo);
                                    guestRegistrationExpiredDialogFragment.show(getSupportFragmentManager(), GUEST_PASS_DIALOG_FRAGMENT_TAG);
                                }
                            }

                            // The status is stored after each guest emission, so the next emission
                            // is compared with this one.
                            sharedPreferences.edit().putString(PREVIOUS_GUEST_STATUS_KEY, guestInfo.status.toString()).apply();
                        }

                        endProgress();
                        break;

                    case LOADING:
                        // A loading app context shows the progress indicator until a later
                        // emission ends it.
                        startProgress();
                        break;

                }

            };

            ApplicationPS.getInstance().getAppContextResourceMLD().observe(this, guestPassAppContextObserver);

        }
    }

    private void startGuestPassInitialSetup(AppContext.GuestInfo guestInfo) {

        try {

            // The access config must be JSON with title, description, buttonTitle and buttonAction
            // strings; buttonAction is turned into the prompt's action by the guest info.
            JSONObject accessConfig = new JSONObject(guestInfo.getAccessConfig());

            PromptManager.Prompt prompt = new PromptManager.Prompt();

            prompt.setPromptCenterText(true);
            prompt.setTitle(accessConfig.getString("title"));
            prompt.setDetail(accessConfig.getString("description"));
            prompt.setPositiveTitle(accessConfig.getString("buttonTitle"));
            prompt.setRawPositiveAction(guestInfo.getPromptAction(accessConfig.getString("buttonAction")));

            PromptManager.shared.showPrompt(prompt, this);

        } catch (Exception e) {
            e.printStackTrace();
            Common.showAlertDialog(
                    HomeActivity.this,
                    "Welcome!",
                    "Please select continue to create a password",
                    "Continue",
                    () -> LauncherFactory.CreateLauncher(
                            HomeActivity.this,
                            null,
                            false,
                            "Update Password",
                            null,
                            "forcechangepass", new String[0]).run(),
                    null);
        }
    }

    public void setupClickListeners() {

        binding.homeMenuButton.setOnClickListener(v -> showHideMenu());
        // The menu button also gets a touch listener from DebugModeGestureListener.
        binding.homeMenuButton.setOnTouchListener(new DebugModeGestureListener());
        // The avatar and both greeting texts share one handler, and the quick action icon and text
        // share another.
        binding.homeTopContent.homeTopUserAvatarIv.setOnClickListener(v -> handleUserInformationTapped());
        binding.homeTopContent.homeTopTopGreetingTv.setOnClickListener(v -> handleUserInformationTapped());
        binding.homeTopContent.homeTopBottomGreetingTv.setOnClickListener(v -> handleUserInformationTapped());
        binding.homeTopContent.homeTopQuickActionIv.setOnClickListener(v -> handleQuickActionTapped());
        binding.homeTopContent.homeTopQuickActionTv.setOnClickListener(v -> handleQuickActionTapped());

    }

    private void handleUserInformationTapped() {
        // With no sub-details the action is launched directly, and with exactly one sub-detail
        // that one is launched. Any other list, even an empty one, opens a bottom sheet of
        // choices. An empty args list is passed as null.
        ExecutableAction executableAction = viewModel.getHomeConfiguration().getUserInformationExecutableAction();

        if (executableAction != null) {
            if (executableAction.getSubDetails() == null) {
                LauncherFactory.CreateLauncher(
                        this,
                        null,
                        false,
                        executableAction.getTitle(),
                        executableAction.getSubtitle(),
                        executableAction.getAction(),
                        executableAction.getArgs() != null && executableAction.getArgs().size() > 0 ? executableAction.getArgs().toArray(new String[executableAction.getArgs().size()]) : null).run();
            } else if (executableAction.getSubDetails().size() == 1) {
                ExecutableAction subExecutableAction = executableAction.getSubDetails().get(0);
                LauncherFactory.CreateLauncher(
                        this,
                        null,
                        false,
                        subExecutableAction.getTitle(),
                        subExecutableAction.getSubtitle(),
                        subExecutableAction.getAction(),
                        subExecutableAction.getArgs() != null && subExecutableAction.getArgs().size() > 0 ? subExecutableAction.getArgs().toArray(new String[subExecutableAction.getArgs().size()]) : null).run();
            } else {
                MenuBottomSheetDialogFragment
                        .newInstance(executableAction.getTitle(), executableAction.getSubDetails(), null)
                        .show(getSupportFragmentManager().beginTransaction(), "fast_action");
            }
        }
    }

    private void handleQuickActionTapped() {
        // Without a quick action or a mode, the tap is only logged.
        if (viewModel.getHomeConfiguration().quickAction != null && viewModel.getHomeConfiguration().quickAction.mode != null) {
            switch (viewModel.getHomeConfiguration().quickAction.mode) {
                case WEATHER:
                    HomeConfiguration.QuickAction quickAction = viewModel.getHomeConfiguration().quickAction;
                    // The weather screen opens only after a forecast has loaded. Its arguments are
                    // two empty strings, the location name or an empty string, then latitude,
                    // longitude and unit as strings.
                    if (viewModel.weatherForecast != null) {
                        LauncherFactory.CreateLauncher(
                                this,
                                null,
                                false,
                                "Current Weather",
                                "",
                                "weather",
                                "",
                                "",
                                Common.isStringValid(quickAction.locationName) ? quickAction.locationName : "",
                                String.valueOf(quickAction.latitude),
                                String.valueOf(quickAction.longitude),
                                quickAction.unit).run();
                    }
                    break;
                case NOTIFICATIONS:
                    // Opens the notifications screen with no arguments; EDIT_NOTIFICATIONS adds
                    // the "edit" argument.
                    LauncherFactory.CreateLauncher(
                            this,
                            null,
                            false,
                            "Notifications",
                            "",
                            "notifications", (String[]) null).run();
                    break;
                case EDIT_NOTIFICATIONS:
                    LauncherFactory.CreateLauncher(
                            this,
                            null,
                            false,
                            "Notifications",
                            "",
                            "notifications", "edit").run();
                    break;
            }
        } else {
            Log.d(TAG, "Quick actions were not setup properly to handle tap");
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Any id other than the menu and home tabs is an index into the tab bar items, and ids
        // past the end are ignored.
        if (item.getItemId() == HomeViewModel.MENU_TAB_BAR_ITEM_ID) {
            // The menu tab toggles the sheet instead of switching screens.
            showHideMenu();
        } else if (bottomSheetBehavior != null && item.getItemId() == HomeViewModel.HOME_TAB_BAR_ITEM_ID) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (item.getItemId() < viewModel.getTabBarMenuItems().size()) {
            // tapped item on the tab bar where the item id is the index
            Runnable action = viewModel.getTabBarMenuItems().get(item.getItemId()).action;

            if (action != null) {
                action.run();
            }
        }

        // Returning true lets the tapped item show as selected.
        return true;
    }

    @Override
    public void sectionSelected(Menu.Section section, boolean hasPreviousSection) {
        // Opening a section expands the sheet; the back button shows only when there is a section
        // to go back to.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        binding.homeMenuBsBackButton.setVisibility(hasPreviousSection ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void itemSelected(Menu.Item item) {
        // A menu item without an action does nothing; an empty args list is passed as null.
        if (item.action != null) {
            LauncherFactory.CreateLauncher(
                    this,
                    null,
                    false,
                    item.action.getTitle(),
                    item.action.getSubtitle(),
                    item.action.getAction(),
                    item.action.getArgs() != null && item.action.getArgs().size() > 0 ?
                            item.action.getArgs().toArray(new String[item.action.getArgs().size()]) :
                            null)
                    .run();
        }
    }

    @Override
    public void onMainMenu() {
        // At the top-level menu there is nothing to go back to, so the button is hidden.
        binding.homeMenuBsBackButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPromoSelected(AppContext.PromotionalItem promoItem) {
        // ANNOUNCEMENT promos open as "announcement" and every other type as "event", followed by
        // the promo id.
        LauncherFactory.CreateLauncher(
                this,
                null,
                false,
                "",
                "",
                "newsfeeditem",
                promoItem.type == AppContext.PromotionalItem.ItemType.ANNOUNCEMENT ? "announcement" : "event",
                String.valueOf(promoItem.id)).run();
    }

    @Override
    public void homeButtonClicked(HomeButton homeButton, ExecutableAction executableAction) {

        // Only sub-details that the current context permits count as shortcuts.
        ArrayList<ExecutableAction> shortcuts = executableAction.getPermissionedSubDetailsWithContext(this);

        // With at least one shortcut, a bottom sheet shows them with the menu badge; otherwise
        // MenuBuilder handles the button, and a JSON failure there is only logged.
        if (shortcuts != null && shortcuts.size() > 0) {
            MenuBottomSheetDialogFragment
                    .newInstance(executableAction.getTitle(), shortcuts, viewModel.getMenuConfiguration().badge)
                    .show(getSupportFragmentManager().beginTransaction(), "");
        } else {
            try {
                MenuBuilder.handleButton(
                        HomeActivity.this,
                        com.tordeno.android.util.MenuItem.CreateFromExecutableAction(executableAction),
                        homeButton);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void menuBottomSheetItemSelected(MenuBottomSheetDialogFragment menuBottomSheetDialogFragment, ExecutableAction executableAction) {
        try {
            // The sheet is dismissed before the chosen action runs; a JSON failure is only logged.
            menuBottomSheetDialogFragment.dismiss();

            MenuBuilder.handleButton(
                    HomeActivity.this,
                    com.tordeno.android.util.MenuItem.CreateFromExecutableAction(executableAction),
                    menuBottomSheetDialogFragment.getView());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void menuBottomSheetDismissed() {
        // Closing either the bottom sheet or the membership card dialog moves the tab selection
        // back to home.
        binding.homeBottomNavigationView.setSelectedItemId(HomeViewModel.HOME_TAB_BAR_ITEM_ID);
    }

    @Override
    public void onDismiss(MembershipCardFragmentDialog dialog) {
        binding.homeBottomNavigationView.setSelectedItemId(HomeViewModel.HOME_TAB_BAR_ITEM_ID);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The initial prompts follow any base permission result, granted or refused.
        if (requestCode == BASE_PERMISSIONS_REQUEST_CODE) {
            handleInitialPrompts();
        } else if (requestCode == LOCATION_PERMISSION_REQUEST_CODE || requestCode == LOCATION_ALWAYS_PERMISSION_REQUEST_CODE) {
            // Location Permission results may begin the flow of getting "Always" after "When in Use"
            // A refused "When in Use" asks for nothing more; a granted one starts monitoring at once.
            if (requestCode == LOCATION_PERMISSION_REQUEST_CODE &&
                    grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                handlePermissionedItems();
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        LOCATION_ALWAYS_PERMISSION_REQUEST_CODE);
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handlePermissionedItems();
            }
        }
    }
}
