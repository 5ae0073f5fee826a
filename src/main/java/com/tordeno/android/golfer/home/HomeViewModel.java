/*
 * Holds the home screen's state for HomeActivity as LiveData: the home configuration, home
 * buttons, tab bar configuration and items, a quick action, and the menu. updateConfigs reloads
 * each configuration and then rebuilds the tab bar items from the freshly set tab bar
 * configuration. refreshMenu reloads the menu data before running updateConfigs. Network requests
 * go through a HomeRepository, and their LiveData results are handed straight to the caller.
 * updateWeather and updateNotification both write quickActionMLD, so whichever runs last decides
 * what the quick action shows.
 */
package com.tordeno.android.golfer.home;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.entities.ExecutableAction;
import com.tordeno.android.golfer.entities.MobileKey;
import com.tordeno.android.golfer.entities.enums.BadgeNotifierType;
import com.tordeno.android.golfer.home.models.HomeConfiguration;
import com.tordeno.android.golfer.home.models.HomeQuickAction;
import com.tordeno.android.golfer.menu.mainmenu.Menu;
import com.tordeno.android.golfer.menu.mainmenu.MenuConfiguration;
import com.tordeno.android.golfer.menu.menubottomsheet.MenuBottomSheetDialogFragment;
import com.tordeno.android.golfer.tabbar.TabBarConfiguration;
import com.tordeno.android.golfer.tabbar.TabBarMenuItem;
import com.tordeno.android.golfer.versionupdate.VersionUpdateResponse;
import com.tordeno.android.golfer.weather.WeatherForecast;
import com.tordeno.android.golfer.weather.WeatherUtilities;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.LauncherFactory;
import com.tordeno.android.util.Resource;
import com.tordeno.android.util.SecurePreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HomeViewModel extends AndroidViewModel {
    // TAB BAR ITEMS
    public static final int MENU_TAB_BAR_ITEM_ID = 102;
    /**
     * These fixed ids stay clear of action tab ids, which are list positions from 1 to at most 4.
     */
    public static final int HOME_TAB_BAR_ITEM_ID = 101;
    /**
     * Holds the last forecast passed to updateWeather.
     */
    public WeatherForecast weatherForecast;
    /**
     * needsPermission checks each of these entries.
     */
    public String[] basePermissions = new String[]{
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_CONTACTS};
    /**
     * Created lazily by getPreferences.
     */
    private SecurePreferences preferences;
    public MutableLiveData<HomeConfiguration> homeConfigurationMLD;
    public MutableLiveData<ArrayList<ExecutableAction>> homeButtonsExecutableActionsMLD;
    public MutableLiveData<TabBarConfiguration> tabBarConfigurationMLD;
    public MutableLiveData<ArrayList<TabBarMenuItem>> tabBarMenuItemsMLD;
    public MutableLiveData<HomeQuickAction> quickActionMLD;
    public MutableLiveData<Menu> menuMLD;
    /**
     * Cached by getMenu; refreshMenu replaces it.
     */
    private Menu menu;
    /**
     * The bottom-sheet launchers read this field when the tab is tapped, not when the tab is
     * built.
     */
    private MenuConfiguration menuConfiguration;
    private HomeRepository repository;

    private HomeRepository getRepository() {
        // The constructor already sets the repository, so this branch only matters if the field is
        // ever null.
        if (repository == null) repository = new HomeRepository();
        return repository;
    }

    public HomeViewModel(Application application) {
        super(application);
        homeConfigurationMLD = new MutableLiveData<>();
        homeButtonsExecutableActionsMLD = new MutableLiveData<>();
        tabBarConfigurationMLD = new MutableLiveData<>();
        tabBarMenuItemsMLD = new MutableLiveData<>();
        quickActionMLD = new MutableLiveData<>();
        menuMLD = new MutableLiveData<>();
        repository = new HomeRepository();
    }

    // TAB BAR ITEMS Creator
    private ArrayList<TabBarMenuItem> createTabBarMenuItems(HomeActivity activity) {
        // Orders the tabs as Home, then the permitted action tabs, then Menu unless it is hidden.
        // With no tab bar configuration the list stays empty, and getTabBarMenuItems then returns
        // null.
        ArrayList<TabBarMenuItem> items = new ArrayList<>();

        if (getTabBarConfiguration() == null) return items;

        items.add(new TabBarMenuItem.TabBarMenuItemBuilder()
                .setGroupId(0)
                .setItemId(HOME_TAB_BAR_ITEM_ID)
                .setOrder(0)
                .setTitle("Home")
                .setIconResourceId(Common.getImageResource(activity, getTabBarConfiguration().homeIcon))
                .createTabBarMenuItem());

        // This list is used without a null check, so it must not be null.
        ArrayList<ExecutableAction> fastActions = ApplicationPS.sharedInstance.getTabBarDetails();
        int addedItemCount = 0;
        // Up to 3 action tabs, or 4 when the Menu tab is hidden
        int size = Math.min(fastActions.size(), getTabBarConfiguration().hideMenuTab ? 4 : 3);
        // The cap limits added tabs, not scanned actions. With 5 actions and Menu shown, size is
        // min(5,3)=3; with 2 actions and Menu hidden, it is min(2,4)=2. Actions that are not
        // permissioned or get no launcher do not count, so later actions can fill their places.
        for (ExecutableAction executableAction : fastActions) {
            // Once the cap is reached, later actions are skipped, but the loop still runs to the
            // end.
            if (executableAction.isPermissioned() && addedItemCount != size) {
                Runnable launcher = null;
                Set<BadgeNotifierType> badgeNotifierTypeSet = new HashSet<>();
                if (Common.isStringValid(executableAction.getAction())) {
                    // A null or empty args list is passed as null; otherwise it is converted to a
                    // String array.
                    launcher = LauncherFactory.CreateLauncher(activity, null,
                            false,
                            executableAction.getTitle(),
                            executableAction.getSubtitle(),
                            executableAction.getAction(),
                            executableAction.getArgs() != null && executableAction.getArgs().size() > 0 ? executableAction.getArgs().toArray(new String[0]) : null, true);
                    // The tab gets a badge only when its own action maps to a supported notifier
                    // type.
                    if (BadgeNotifierType.valueFromString(executableAction.getAction()) != BadgeNotifierType.NOT_SUPPORTED) {
                        badgeNotifierTypeSet.add(BadgeNotifierType.valueFromString(executableAction.getAction()));
                    }
                } else {
                    // An action with no action string and no sub-details gets no launcher, so it
                    // adds no tab.
                    if (executableAction.getSubDetails() != null && executableAction.getSubDetails().size() > 0) {
                        launcher = () -> {
                            MenuBottomSheetDialogFragment.newInstance(
                                    executableAction.getTitle(),
                                    executableAction.getSubDetails(),
                                    menuConfiguration != null ? menuConfiguration.badge : null).show(activity.getSupportFragmentManager().beginTransaction(), "fast_action");
                        };
                        // The group tab collects the badge type of every supported child, so a
                        // badge on any child shows on the tab.
                        for (ExecutableAction subExecutableAction : executableAction.getSubDetails()) {
                            if (BadgeNotifierType.valueFromString(subExecutableAction.getAction()) != BadgeNotifierType.NOT_SUPPORTED) {
                                badgeNotifierTypeSet.add(BadgeNotifierType.valueFromString(subExecutableAction.getAction()));
                            }
                        }
                    }
                }
                if (launcher != null) {
                    // The item id is the list position at insertion time. Home already occupies
                    // position 0, so the first action tab gets id 1 and the second gets id 2.
                    TabBarMenuItem.TabBarMenuItemBuilder itemBuilder = new TabBarMenuItem.TabBarMenuItemBuilder()
                            .setItemId(items.size())
                            .setGroupId(0)
                            .setOrder(0)
                            .setTitle(executableAction.getTitle())
                            .setAction(launcher)
                            .setBadgeNotifiers(badgeNotifierTypeSet);
                    if (Common.isStringValid(executableAction.getIconName())) {
                        int iconRes = Common.getImageResource(activity, executableAction.getIconName());
                        // Only a positive resource id is set; otherwise the builder keeps its
                        // default icon.
                        if (iconRes > 0) {
                            itemBuilder.setIconResourceId(iconRes);
                        }
                    }
                    items.add(itemBuilder.createTabBarMenuItem());
                    addedItemCount++;
                }
            }
        }

        // Added after the loop, so Menu is always the last tab.
        if (!getTabBarConfiguration().hideMenuTab) {
            items.add(new TabBarMenuItem.TabBarMenuItemBuilder()
                    .setGroupId(0)
                    .setItemId(MENU_TAB_BAR_ITEM_ID)
                    .setOrder(0)
                    .setTitle("Menu")
                    .setIconResourceId(R.drawable.ic_menu)
                    .createTabBarMenuItem());
        }

        return items;
    }

    // Preferences
    public SecurePreferences getPreferences() {
        if (preferences == null) {

            // Uses the application instance, so the preferences are not tied to any activity.
            preferences = new SecurePreferences(ApplicationPS.getInstance(),
                    "secure-preferences", "SECURE_PREFERENCES_KEY_PLACEHOLDER",
                    true);

        }
        return preferences;
    }

    // Needs Permissions
    public boolean needsPermission() {
        // Returns true at the first permission that is not granted, and false only when all are
        // granted.
        for (String permission : basePermissions) {
            if (ApplicationPS.getInstance().checkSelfPermission(permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    // Home configuration
    public void updateConfigs(HomeActivity activity) {

        homeConfigurationMLD.setValue(HomeConfiguration.tryFromConfig());

        ArrayList<ExecutableAction> homeDetails = ApplicationPS.getInstance().getHomeDetails();
        homeButtonsExecutableActionsMLD.setValue(homeDetails);

        // Must be set before the next line, because createTabBarMenuItems reads this value through
        // getTabBarConfiguration.
        tabBarConfigurationMLD.setValue(TabBarConfiguration.tryFromConfig());

        tabBarMenuItemsMLD.setValue(createTabBarMenuItems(activity));
    }

    public HomeConfiguration getHomeConfiguration() {
        return homeConfigurationMLD.getValue();
    }

    // TAB BAR
    public TabBarConfiguration getTabBarConfiguration() {
        return tabBarConfigurationMLD.getValue();
    }

    public ArrayList<TabBarMenuItem> getTabBarMenuItems() {
        // Both null and empty are reported as null, so callers only need one check for "no tabs".
        if (tabBarMenuItemsMLD != null && tabBarMenuItemsMLD.getValue() != null && tabBarMenuItemsMLD.getValue().size() > 0)
            return tabBarMenuItemsMLD.getValue();
        else return null;
    }

    public Menu getMenu() {
        if (menu == null) {
            menu = Menu.tryFromConfig();
        }
        return menu;
    }

    public void refreshMenu(HomeActivity activity) {
        // Reloads the menu configuration and menu, publishes the new menu, and then rebuilds every
        // home configuration and the tab bar items.
        menuConfiguration = MenuConfiguration.tryFromConfig();
        menu = Menu.tryFromConfig();
        menuMLD.setValue(menu);
        updateConfigs(activity);
    }

    public MenuConfiguration getMenuConfiguration() {
        if (menuConfiguration == null) menuConfiguration = MenuConfiguration.tryFromConfig();
        return menuConfiguration;
    }

    /**
     * The forecast and its currently block must be non-null, or this throws.
     */
    public void updateWeather(Context context, WeatherForecast weatherForecast) {
        this.weatherForecast = weatherForecast;
        HomeQuickAction quickAction = new HomeQuickAction();
        quickAction.text = WeatherUtilities.getRoundedDoubleString(context, weatherForecast.currently.temperature);
        quickAction.iconResourceName = weatherForecast.currently.icon;
        quickActionMLD.setValue(quickAction);
    }

    public void updateNotification(int notificationCount) {
        HomeQuickAction quickAction = new HomeQuickAction();
        quickAction.iconResourceName = "notifications";
        // 150 shows "99+", 7 shows "7", and 0 leaves the text null, so only the notifications icon
        // is shown.
        if (notificationCount > 99) {
            quickAction.text = "99+";
        } else quickAction.text = notificationCount == 0 ? null : String.valueOf(notificationCount);
        quickActionMLD.setValue(quickAction);
    }

    public LiveData<Resource<WeatherForecast>> getWeatherForecast(double latitude, double longitude, String units) {
        return getRepository().fetchWeather(latitude, longitude, units);
    }

    public LiveData<Resource<VersionUpdateResponse>> checkAppVersion() {
        try {
            PackageInfo packageInfo = ApplicationPS.getInstance().getPackageManager().getPackageInfo(
                    ApplicationPS.getInstance().getPackageName(),
                    0);
            // Only the part of the version name before the first space is sent, so "2.3.1 beta"
            // becomes "2.3.1".
            String packageVersion = packageInfo.versionName;
            return getRepository().checkAppVersion(
                    Common.getClientID(ApplicationPS.getInstance()),
                    packageVersion.split(" ")[0]);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // When the package is not found, this returns null instead of a LiveData, so callers
            // must check for null before observing.
            return null;
        }
    }

    public LiveData<Resource<MobileKey>> getMobileKey(Task<String> task) {
        Map<String, String> params = new HashMap<>();
        // A failed or unfinished task sends an empty deviceId instead of skipping the request.
        if (task.isSuccessful()) params.put("deviceId", task.getResult());
        else params.put("deviceId", "");
        return getRepository().getMobileKeys(Common.getMemberID(ApplicationPS.getInstance()), params);
    }
}
