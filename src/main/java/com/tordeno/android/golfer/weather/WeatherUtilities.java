package com.tordeno.android.golfer.weather;

import android.content.Context;

import com.tordeno.android.golfer.R;

public class WeatherUtilities {

    /**
     * A temperature rounded to whole degrees, e.g. 18.6 shows "19°".
     */
    public static String getRoundedDoubleString(Context context, double value) {
        return context.getString(R.string.weather_degrees, Math.round(value));
    }
}
