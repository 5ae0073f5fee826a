package com.tordeno.android.golfer.amenities.models;

import java.util.ArrayList;

/**
 * The durations an amenity offers on one day.
 */
public class AmenityFilterDurations {

    public ArrayList<Duration> durations;

    public static class Duration {
        // Minutes.
        public int value;
        public String name;
    }
}
