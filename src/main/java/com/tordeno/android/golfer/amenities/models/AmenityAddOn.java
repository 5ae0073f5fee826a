package com.tordeno.android.golfer.amenities.models;

/**
 * An add-on a hold offers; selectedOptionId 0 means no option was chosen.
 */
public class AmenityAddOn {
    public int selectedOptionId;
}
