package com.tordeno.android.golfer.home.models;

/**
 * What the quick action in the home header shows: a short text and the name of its icon.
 */
public class HomeQuickAction {

    public String text;

    public String iconResourceName;
}
