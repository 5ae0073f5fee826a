package com.tordeno.android.golfer.attendees.model;

/**
 * One person in a booking's party besides the member who books.
 */
public class Attendee {
    public String name;

    public Attendee(String name) {
        this.name = name;
    }
}
