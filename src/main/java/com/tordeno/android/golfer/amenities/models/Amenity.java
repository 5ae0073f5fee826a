package com.tordeno.android.golfer.amenities.models;

import com.tordeno.android.golfer.entities.ExecutableAction;

/**
 * An amenity as its details endpoint gives it. A null bookingViewMode is the standard mode: one
 * component's slots at a time.
 */
public class Amenity {

    public enum BookingViewMode { MULTI_DAY, FOCUSED }

    public String amenityId;
    public String name;
    public BookingViewMode bookingViewMode;
    // Minutes; the filter's start time is a multiple of it.
    public int startTimeIncrement;
    public String clientTimezone;
    // The action the confirmation offers after a booking, if the amenity has one.
    public ExecutableAction linkedFeature;
}
