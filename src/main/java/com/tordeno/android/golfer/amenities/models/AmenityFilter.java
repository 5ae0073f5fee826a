package com.tordeno.android.golfer.amenities.models;

import java.util.Calendar;
import java.util.Date;

/**
 * What the member looks for: the start (date), the duration (an index into the settings'
 * durations) and the advanced search's party size or component count.
 */
public class AmenityFilter {

    public enum AdvancedSearchMode { PARTY_SIZE, COMPONENT_COUNT }

    public Date date;
    public Date endDate;
    public int startTimeIncrement;
    public int intervalSelectedIndex;
    public boolean filtered;
    public boolean advancedSearchEnabled;
    public AdvancedSearchMode advancedSearchMode;
    public int maxGuestCapacity;
    public int maxNumberOfComponents;
    public String numberOfComponentsPrompt;
    public int guestCapacity;
    public int numberOfComponents;

    public AmenityFilter() {
        this.date = new Date();
        this.intervalSelectedIndex = 0;
    }

    /**
     * The date rounded up to the next whole minute that is a multiple of startTimeIncrement
     * within its day, e.g. 10:07 gives 10:30 for an increment of 30.
     */
    public Date getStartDateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        boolean partMinute = calendar.get(Calendar.SECOND) > 0 || calendar.get(Calendar.MILLISECOND) > 0;
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (partMinute) calendar.add(Calendar.MINUTE, 1);
        if (startTimeIncrement > 0) {
            int minutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            int remainder = minutes % startTimeIncrement;
            if (remainder > 0) calendar.add(Calendar.MINUTE, startTimeIncrement - remainder);
        }
        return calendar.getTime();
    }

    /**
     * The start plus the duration in minutes.
     */
    public Date getEndDateTime(int durationValue) {
        return new Date(getStartDateTime().getTime() + durationValue * 60000L);
    }
}
