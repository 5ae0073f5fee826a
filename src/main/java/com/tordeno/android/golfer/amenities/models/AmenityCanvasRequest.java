package com.tordeno.android.golfer.amenities.models;

/**
 * The keys of the booking data a canvas draws: the time it shows and the bookings (a JSON array).
 */
public class AmenityCanvasRequest {

    public enum DataKey { TIMESTAMP, BOOKINGS }
}
