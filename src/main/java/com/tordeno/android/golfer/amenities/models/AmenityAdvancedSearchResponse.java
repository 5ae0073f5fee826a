package com.tordeno.android.golfer.amenities.models;

import java.util.ArrayList;

/**
 * The time ranges an advanced search found, each with how many components are free in it.
 */
public class AmenityAdvancedSearchResponse {

    public ArrayList<AmenityAdvancedSearchItem> items;

    public static class AmenityAdvancedSearchItem {
        // Epoch seconds.
        public int startTime;
        public int endTime;
        public int componentCount;
    }
}
