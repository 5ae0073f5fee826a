package com.tordeno.android.golfer.amenities.models;

import java.util.ArrayList;

/**
 * A hold the club placed: one booking id, or a correlation id for the holds of several components.
 */
public class AmenityReservationHoldResponse {
    public Integer bookingId;
    public String correlationId;
    public Integer minPartySize;
    public ArrayList<AmenityAddOn> addOns;
}
