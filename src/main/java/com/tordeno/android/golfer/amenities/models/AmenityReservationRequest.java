package com.tordeno.android.golfer.amenities.models;

import java.util.ArrayList;

/**
 * A hold request: one component's slot, or several components (componentIds) over a range. The
 * hold the club placed for it is kept in bookingHold, which is not sent.
 */
public class AmenityReservationRequest {
    // Formatted "yyyy-MM-dd'T'HH:mm:ssZZZZ"; endDateTime is epoch seconds.
    public String startDateTime;
    public int endDateTime;
    public int duration;
    public int amenityId;
    public int componentId;
    public String componentName;
    public ArrayList<Integer> componentIds;
    public String componentNames;
    public Integer eventId;
    public String notes;
    public transient AmenityReservationHoldResponse bookingHold;
}
