package com.tordeno.android.golfer;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The member's state changed (login, groups): screens that show member-dependent content reload.
 */
public class MemberState {

    /**
     * Sends the menu reload that HomeActivity listens for (HomeActivity.REFRESH_MENU), then runs
     * the completion, if any.
     */
    public static void refresh(Context context, Runnable completion) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ReloadMenu"));
        if (completion != null) {
            completion.run();
        }
    }
}
