/*
 * Makes one row per spa location, with locationName as the title and an empty detail and amount.
 * Taps go to onSpaLocationClicked with a position into spaLocations.spaLocations, in the same
 * order.
 */
package com.tordeno.android.golfer.resortsuite.adapters;

import android.content.Context;
import android.view.View;

import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaLocation;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaLocations;

/**
 * The spa locations, one row each; a tap goes to the listener with the row's position.
 */
public class ResortSuiteSpaLocationsAdapter extends ResortSuiteListAdapter {

    public interface ResortSuiteSpaLocationsListener {
        void onSpaLocationClicked(View view, int pos);
    }

    /**
     * The context is not used here.
     */
    public ResortSuiteSpaLocationsAdapter(Context context, ResortSuiteSpaLocations spaLocations, ResortSuiteSpaLocationsListener listener) {
        // The method reference is evaluated here, so a null listener throws at construction and
        // not at the first tap.
        super(listener::onSpaLocationClicked);
        for (ResortSuiteSpaLocation spaLocation : spaLocations.spaLocations) {
            addRow(spaLocation.locationName, "", "");
        }
    }
}
