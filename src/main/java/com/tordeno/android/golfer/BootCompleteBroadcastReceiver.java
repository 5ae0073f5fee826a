/*
 * Starts location monitoring and then HID mobile access on the shared ApplicationPS instance for
 * every broadcast it receives, without checking the intent's action.
 */
package com.tordeno.android.golfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordeno.android.application.ApplicationPS;

public class BootCompleteBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ApplicationPS.sharedInstance.initLocationMonitoring();
        ApplicationPS.sharedInstance.initHIDMobileAccess(context);
    }
}
