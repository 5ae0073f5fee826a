package com.tordeno.android.golfer.weather;

import com.google.gson.annotations.SerializedName;

/**
 * The forecast for one place, as the weather call returns it.
 */
public class WeatherForecast {

    @SerializedName("currently")
    public Currently currently;

    public static class Currently {

        @SerializedName("temperature")
        public double temperature;

        /**
         * The name of the drawable that shows the conditions.
         */
        @SerializedName("icon")
        public String icon;
    }
}
