package com.tordeno.android.golfer.api.requests;

import java.util.Date;

/**
 * What a hotel booking backend is asked for: the rooms free for a stay, or a room booked for it.
 */
public class HotelBookingsRequest {

    public interface HotelRoom {
        String getId();

        String getRate();
    }

    public static class Filter {
        public Date arrivalDate;
        public Date departureDate;
        public int numberOfAdults;
        public int numberOfChildren;
    }

    public static class HotelRooms {
        public Filter filter;
    }

    public static class BookHotelRoom {
        public Filter filter;
        public HotelRoom hotelRoom;
    }
}
