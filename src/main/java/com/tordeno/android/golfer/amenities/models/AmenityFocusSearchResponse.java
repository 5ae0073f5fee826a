package com.tordeno.android.golfer.amenities.models;

import java.util.ArrayList;

/**
 * The components with free slots around the asked time, for amenities in the focused mode.
 */
public class AmenityFocusSearchResponse {
    public ArrayList<AmenityComponent> components;
}
