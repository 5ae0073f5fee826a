package com.tordeno.android.golfer.entities.enums;

import com.tordeno.android.application.AppContext;
import com.tordeno.android.application.ApplicationPS;

/**
 * The counts a menu item or tab can show as a badge, by the action that opens them.
 */
public enum BadgeNotifierType {
    NOTIFICATIONS("notifications"),
    NOT_SUPPORTED("");

    private final String action;

    BadgeNotifierType(String action) {
        this.action = action;
    }

    /**
     * The count to show, from the golfer's app context; 0 when there is none.
     */
    public int getCount() {
        AppContext appContext = ApplicationPS.getInstance().getAppContext();
        if (this == NOTIFICATIONS && appContext != null && appContext.notificationCounts != null) {
            return appContext.notificationCounts.notifications;
        }
        return 0;
    }

    /**
     * The badge type for a launcher action name, or NOT_SUPPORTED when the action has no count.
     */
    public static BadgeNotifierType valueFromString(String action) {
        for (BadgeNotifierType type : values()) {
            if (type != NOT_SUPPORTED && type.action.equalsIgnoreCase(action)) return type;
        }
        return NOT_SUPPORTED;
    }
}
