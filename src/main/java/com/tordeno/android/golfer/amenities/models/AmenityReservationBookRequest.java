package com.tordeno.android.golfer.amenities.models;

import com.tordeno.android.golfer.attendees.model.Attendee;

import java.util.ArrayList;

/**
 * What booking a hold sends: the party, the notes and the chosen add-on options.
 */
public class AmenityReservationBookRequest {
    public ArrayList<Attendee> attendees;
    public String notes;
    public ArrayList<Integer> addOns;
}
