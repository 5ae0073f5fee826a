package com.tordeno.android.golfer.newsfeed;

/**
 * The newsfeed filter choices that newsfeed_filter_view shows in its two switches.
 */
public class NewsfeedFilter {
    public boolean onlyIncludeReservableEvents;
    public boolean onlyIncludeGuestsAllowed;
}
