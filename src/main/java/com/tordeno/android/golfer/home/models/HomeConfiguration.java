package com.tordeno.android.golfer.home.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.entities.ExecutableAction;

import org.json.JSONObject;

/**
 * The club's home screen settings, from the configuration's "HomeConfiguration" object.
 */
public class HomeConfiguration {

    public enum QuickActionMode {
        @SerializedName("weather") WEATHER,
        @SerializedName("notifications") NOTIFICATIONS,
        @SerializedName("edit_notifications") EDIT_NOTIFICATIONS
    }

    /**
     * The header's quick action: the weather at a place, or the unread notifications.
     */
    public static class QuickAction {

        @SerializedName("mode")
        public QuickActionMode mode;

        @SerializedName("latitude")
        public double latitude;

        @SerializedName("longitude")
        public double longitude;

        /**
         * "celsius" or "fahrenheit".
         */
        @SerializedName("unit")
        public String unit;

        @SerializedName("locationName")
        public String locationName;
    }

    @SerializedName("carouselEnabled")
    private boolean carouselEnabled;

    /**
     * What a tap on the golfer's avatar or greeting runs.
     */
    @SerializedName("userInformation")
    private ExecutableAction userInformation;

    @SerializedName("quickAction")
    public QuickAction quickAction;

    /**
     * The configured home screen, or null when the configuration has none.
     */
    public static HomeConfiguration tryFromConfig() {
        JSONObject json = ApplicationPS.getInstance().getConfigObject("HomeConfiguration");
        return json != null ? new Gson().fromJson(json.toString(), HomeConfiguration.class) : null;
    }

    public boolean isCarouselEnabled() {
        return carouselEnabled;
    }

    public ExecutableAction getUserInformationExecutableAction() {
        return userInformation;
    }
}
