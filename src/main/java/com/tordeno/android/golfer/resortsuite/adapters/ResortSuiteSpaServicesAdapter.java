/*
 * Makes one row per spa service, with itemName as the title, the duration formatted through
 * resort_suite_spa_duration as the detail, and no amount. Taps go to onSpaServiceClicked with a
 * position into spaServices.spaServices.
 */
package com.tordeno.android.golfer.resortsuite.adapters;

import android.content.Context;
import android.view.View;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaService;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaServices;

/**
 * A location's spa services with their length; a tap goes to the listener with the row's
 * position.
 */
public class ResortSuiteSpaServicesAdapter extends ResortSuiteListAdapter {

    public interface ResortSuiteSpaServicesListener {
        void onSpaServiceClicked(View view, int pos);
    }

    /**
     * The context is used only to format the duration string.
     */
    public ResortSuiteSpaServicesAdapter(Context context, ResortSuiteSpaServices spaServices, ResortSuiteSpaServicesListener listener) {
        // A null listener throws here, when the method reference is evaluated.
        super(listener::onSpaServiceClicked);
        for (ResortSuiteSpaService spaService : spaServices.spaServices) {
            addRow(spaService.itemName, context.getString(R.string.resort_suite_spa_duration, spaService.duration), "");
        }
    }
}
