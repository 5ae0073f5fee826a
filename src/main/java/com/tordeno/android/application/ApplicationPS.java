package com.tordeno.android.application;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.entities.ExecutableAction;
import com.tordeno.android.golfer.propertymanagement.models.PropertyManagementSettings;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.FontType;
import com.tordeno.android.util.HIDMobileAccess;
import com.tordeno.android.util.Resource;
import com.tordeno.android.util.WebRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The application: holds the member's app context and the club's configuration loaded from the
 * backend, and knows which activity is in front.
 */
public class ApplicationPS extends Application {

    public static ApplicationPS sharedInstance;

    private static final String PREFERENCES_NAME = "mypreferences";
    private static final String CONFIGS_KEY = "configs";
    private static final String PUSH_TOKEN_KEY = "push_token";
    private static final long LOCATION_UPDATE_INTERVAL_MS = 5 * 60 * 1000;
    private static final float LOCATION_UPDATE_DISTANCE_M = 100;

    private final MutableLiveData<Resource<AppContext>> appContextResourceMLD = new MutableLiveData<>();
    private final MutableLiveData<Resource<JSONObject>> configMLD = new MutableLiveData<>();
    private JSONObject configs = new JSONObject();
    private Activity currentActivity;
    private String currentGolferGroups;
    // The updates only keep the providers' last known location fresh.
    private final LocationListener locationListener = location -> {
    };
    public String currentOrganizationCode;

    private interface AppContextService {
        @GET("golfers/{golferId}/appcontext")
        Call<AppContext> getAppContext(@Path("golferId") String golferId, @Query("type") String type);

        @GET("configs")
        Call<ResponseBody> getConfigs(@Query("client_id") String clientId);
    }

    public static ApplicationPS getInstance() {
        return sharedInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sharedInstance = this;

        // Configs from the last session, until they are fetched again.
        try {
            configs = new JSONObject(getPreferences().getString(CONFIGS_KEY, "{}"));
        } catch (JSONException e) {
            configs = new JSONObject();
        }
        // The club's configuration is fetched again on each start; the home screen rebuilds its
        // menu when it arrives.
        fetchConfigs(true);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    private SharedPreferences getPreferences() {
        return getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The resumed activity, or null while the app is in the background.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    // APP CONTEXT

    public MutableLiveData<Resource<AppContext>> getAppContextResourceMLD() {
        return appContextResourceMLD;
    }

    /**
     * The last app context loaded, or null.
     */
    public AppContext getAppContext() {
        Resource<AppContext> resource = appContextResourceMLD.getValue();
        return resource != null ? resource.data : null;
    }

    public void fetchAppContext(AppContext.Request.Type type) {
        fetchAppContext(type, Common.getMemberID(this));
    }

    /**
     * Sets LOADING at once, keeping the current app context as its data, then SUCCESS with the
     * new one or ERROR; with nobody logged in, the ERROR has no app context.
     */
    public void fetchAppContext(AppContext.Request.Type type, String golferId) {
        AppContext current = getAppContext();
        appContextResourceMLD.setValue(Resource.loading(current));
        if (!Common.isStringValid(golferId)) {
            appContextResourceMLD.setValue(Resource.error("Not logged in", null));
            return;
        }
        Common.getRetrofit(this).create(AppContextService.class)
                .getAppContext(golferId, type.queryValue())
                .enqueue(new Callback<AppContext>() {
                    @Override
                    public void onResponse(Call<AppContext> call, Response<AppContext> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            appContextResourceMLD.setValue(Resource.success(response.body()));
                        } else {
                            appContextResourceMLD.setValue(Resource.error("Could not load the app context (" + response.code() + ")", current));
                        }
                    }

                    @Override
                    public void onFailure(Call<AppContext> call, Throwable t) {
                        appContextResourceMLD.setValue(Resource.error(t.getMessage(), current));
                    }
                });
    }

    // CONFIGURATION

    public LiveData<Resource<JSONObject>> getConfigMLD() {
        return configMLD;
    }

    /**
     * Loads the configuration: the club's own (forClient) or only the app-wide part, for a member
     * who belongs to no single club. It is kept for the next start.
     */
    public void fetchConfigs(boolean forClient) {
        configMLD.setValue(Resource.loading(configs));
        Common.getRetrofit(this).create(AppContextService.class)
                .getConfigs(forClient ? Common.getClientID(this) : null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                String json = response.body().string();
                                configs = new JSONObject(json);
                                getPreferences().edit().putString(CONFIGS_KEY, json).apply();
                                configMLD.setValue(Resource.success(configs));
                                LocalBroadcastManager.getInstance(ApplicationPS.this).sendBroadcast(new Intent("ReloadMenu"));
                                return;
                            }
                        } catch (Exception e) {
                            configMLD.setValue(Resource.error(e.getMessage(), configs));
                            return;
                        }
                        configMLD.setValue(Resource.error("Could not load the configuration (" + response.code() + ")", configs));
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        configMLD.setValue(Resource.error(t.getMessage(), configs));
                    }
                });
    }

    /**
     * The configured text, or the resource when the configuration has none.
     */
    public String getStringJ(String key, int fallbackResId) {
        String value = configs.optString(key, "");
        return Common.isStringValid(value) ? value : getString(fallbackResId);
    }

    public boolean getBool(String key) {
        return configs.optBoolean(key, false);
    }

    /**
     * The configuration's object under this key, or null.
     */
    public JSONObject getConfigObject(String key) {
        return configs.optJSONObject(key);
    }

    /**
     * The configuration's array under this key, or null.
     */
    public JSONArray getConfigArray(String key) {
        return configs.optJSONArray(key);
    }

    /**
     * The home screen's buttons (HomeDetails); empty when none are configured.
     */
    public ArrayList<ExecutableAction> getHomeDetails() {
        return getExecutableActions("HomeDetails");
    }

    /**
     * The tab bar's actions (TabBarDetails); empty when none are configured.
     */
    public ArrayList<ExecutableAction> getTabBarDetails() {
        return getExecutableActions("TabBarDetails");
    }

    private ArrayList<ExecutableAction> getExecutableActions(String key) {
        ArrayList<ExecutableAction> actions = new ArrayList<>();
        JSONArray array = getConfigArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            try {
                actions.add(new ExecutableAction(array.getJSONObject(i).toString(), false));
            } catch (JSONException e) {
                // A malformed action is left out.
            }
        }
        return actions;
    }

    /**
     * The rental (property management) settings, or null when rentals are off.
     */
    public PropertyManagementSettings enableRentals() {
        JSONObject rentals = configs.optJSONObject("Rentals");
        return rentals != null ? new Gson().fromJson(rentals.toString(), PropertyManagementSettings.class) : null;
    }

    public boolean enableSalto() {
        return getBool("EnableSalto");
    }

    public boolean enableHid() {
        return getBool("EnableHid");
    }

    // BRAND

    private int getColor(String key, int fallbackResId) {
        try {
            return Color.parseColor(configs.optString(key, ""));
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            // Not set ("") or not a colour.
            return getColor(fallbackResId);
        }
    }

    public int getLoginColor() {
        return getColor("LoginColor", R.color.login_color);
    }

    public int getLoginCancelColor() {
        return getColor("LoginCancelColor", R.color.login_cancel_color);
    }

    public int getMenuSectionColor() {
        return getColor("MenuSectionColor", R.color.menu_section_color);
    }

    public int getMenuSectionFontColor() {
        return getColor("MenuSectionFontColor", R.color.menu_section_font_color);
    }

    public float getLoginTextSize() {
        return (float) configs.optDouble("LoginTextSize", 18);
    }

    public float getLoginBodyTextSize() {
        return (float) configs.optDouble("LoginBodyTextSize", 16);
    }

    /**
     * The size in sp scaled by the club's FontSizeMultiplier (1 when not set).
     */
    public float fontSizeWithMultiplier(float size) {
        return size * (float) configs.optDouble("FontSizeMultiplier", 1);
    }

    public Typeface getCustomFont(FontType fontType) {
        switch (fontType) {
            case MEDIUM:
                return Typeface.create("sans-serif-medium", Typeface.NORMAL);
            case BOLD:
                return Typeface.DEFAULT_BOLD;
            case ITALIC:
                return Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
            default:
                return Typeface.DEFAULT;
        }
    }

    // MEMBER

    public void setCurrentGolferGroups(String groupList) {
        currentGolferGroups = groupList;
    }

    public void logEvent(String name, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        FirebaseAnalytics.getInstance(this).logEvent(name, bundle);
    }

    /**
     * Keeps the new push token and registers it for the logged-in member.
     */
    public static void updatePushToken(String token) {
        sharedInstance.getPreferences().edit().putString(PUSH_TOKEN_KEY, token).apply();
        forceUpdatePushToken();
    }

    /**
     * Registers the kept push token for the member now logged in, even if it was sent before.
     */
    public static void forceUpdatePushToken() {
        String token = sharedInstance.getPreferences().getString(PUSH_TOKEN_KEY, null);
        String golferId = Common.getMemberID(sharedInstance);
        if (!Common.isStringValid(token) || !Common.isStringValid(golferId)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("token", token);
            body.put("platform", "android");
        } catch (JSONException e) {
            return;
        }
        new WebRequest(sharedInstance, sharedInstance.getString(R.string.api_base_url))
                .execute("golfers/" + golferId + "/pushtoken", "true", "put", body.toString());
    }

    public static void ensureNotificationChannel(NotificationManager notificationManager, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(channelId) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    sharedInstance.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Keeps the device's location up to date from each enabled provider, once a location
     * permission is granted; proximity pushes compare it with their place.
     */
    public void initLocationMonitoring() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestLocationUpdates(provider, LOCATION_UPDATE_INTERVAL_MS, LOCATION_UPDATE_DISTANCE_M,
                    locationListener, Looper.getMainLooper());
        }
    }

    /**
     * Sets up HID mobile access when the stored session has an invitation code.
     */
    public void initHIDMobileAccess(Context context) {
        if (Common.isStringValid(Common.getSecurePreferences(context).getString("hid_invitation_code"))) {
            HIDMobileAccess.getInstance(context);
        }
    }
}
