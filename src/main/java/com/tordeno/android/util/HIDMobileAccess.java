package com.tordeno.android.util;

import android.content.Context;

/**
 * Stand-in for HID mobile access (mobile keys on the phone). The HID device SDK is not available
 * here, so this keeps the one instance for the application and does nothing with a device.
 */
public class HIDMobileAccess {
    private static HIDMobileAccess instance;

    private HIDMobileAccess() {
    }

    public static synchronized HIDMobileAccess getInstance(Context context) {
        if (instance == null) {
            instance = new HIDMobileAccess();
        }
        return instance;
    }
}
