/*
 * Shows the golfer's friends and rebuilds the whole screen when the local broadcast named by
 * FRIEND_REQUEST_ACCEPTED arrives. The receiver is registered in onCreate and removed in
 * onDestroy, so it hears broadcasts even while the screen is in the background.
 */
package com.tordeno.android.golfer.watc.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The golfer's friends. The screen is built again when a push tells that a friend request was
 * accepted (the local broadcast "friendrequestaccepted").
 */
public class FriendsListActivity extends AppCompatActivity {

    public static final String FRIEND_REQUEST_ACCEPTED = "friendrequestaccepted";

    private final BroadcastReceiver friendRequestAcceptedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // recreate() runs onDestroy and onCreate again, so the receiver is unregistered and
            // then registered anew rather than twice.
            recreate();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(this).registerReceiver(friendRequestAcceptedReceiver, new IntentFilter(FRIEND_REQUEST_ACCEPTED));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the broadcast manager would keep holding the receiver and, through it, the
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(friendRequestAcceptedReceiver);
    }
}
