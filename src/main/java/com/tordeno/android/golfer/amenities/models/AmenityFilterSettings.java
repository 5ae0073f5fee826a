package com.tordeno.android.golfer.amenities.models;

import java.util.ArrayList;

/**
 * The amenity's filter options: its durations and what its advanced search asks for.
 */
public class AmenityFilterSettings {
    public ArrayList<AmenityFilterDurations.Duration> durations;
    public boolean amenityEnableAdvancedSearch;
    public boolean amenityEnableAdvancedSearchPartySize;
    public boolean amenityEnableAdvancedSearchComponentCount;
    public int maxGuests;
    public int maxComponentCount;
    public String amenityAdvancedSearchComponentCountPrompt;
}
