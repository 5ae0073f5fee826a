/*
 * The member's amenity bookings as a list, each with its id, amenity and component names,
 * epoch-seconds start and check-in flag.
 */
package com.tordeno.android.golfer.amenities.models;

import java.util.ArrayList;

/**
 * The member's amenity bookings.
 */
public class AmenityReservations {

    public ArrayList<Reservation> reservations;

    public static class Reservation {
        public int id;
        public String amenityName;
        public String componentName;
        // Epoch seconds.
        public int startTime;
        public boolean checkedIn;
    }
}
