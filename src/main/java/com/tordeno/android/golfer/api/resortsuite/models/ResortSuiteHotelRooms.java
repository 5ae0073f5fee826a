/*
 * Gson model of a room search reply; each room doubles as a room for a HotelBookingsRequest.
 */
package com.tordeno.android.golfer.api.resortsuite.models;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.golfer.api.requests.HotelBookingsRequest;

import java.util.ArrayList;

/**
 * The rooms free for a stay, with the rate each is offered at.
 */
public class ResortSuiteHotelRooms {

    public static class ResortSuiteHotelRoom implements HotelBookingsRequest.HotelRoom {

        @SerializedName("room_type")
        public String roomType;

        @SerializedName("rate_type")
        public String rateType;

        @Override
        public String getId() {
            // The room type serves as the room's id when a booking names it.
            return roomType;
        }

        @Override
        public String getRate() {
            // The rate type serves as the rate the room is booked at.
            return rateType;
        }
    }

    @SerializedName("rooms")
    public ArrayList<ResortSuiteHotelRoom> rooms;
}
