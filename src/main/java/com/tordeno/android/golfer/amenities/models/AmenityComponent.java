package com.tordeno.android.golfer.amenities.models;

import java.util.ArrayList;

/**
 * One bookable part of an amenity (a court, a room) with its slots for the asked interval and day.
 */
public class AmenityComponent {

    public String id;
    public String name;
    public ArrayList<Slot> slots;
    public ComponentReference previousComponent;
    public ComponentReference nextComponent;

    public static class ComponentReference {
        public int componentId;
    }

    public static class Slot {
        // Epoch seconds; an endTime of 0 or less means the slot has no end.
        public int startTime;
        public int endTime;
        public String componentId;
        public String componentName;
        public Event event;
        public boolean booked;
        public boolean bookingClosed;

        /**
         * The event's length in minutes.
         */
        public int eventDuration() {
            return event.duration;
        }
    }

    public static class Event {
        public Integer id;
        public String name;
        public int duration;
    }

    /**
     * The nearest free slots of the same component before and after a slot, or null.
     */
    public static class NeighborSlots {
        public Slot previous;
        public Slot next;
    }
}
