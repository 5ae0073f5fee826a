package com.tordeno.android.util;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tordeno.android.golfer.R;

/**
 * Seven quick taps on the view show which backend the app talks to. The touches still reach the
 * view's click listener.
 */
public class DebugModeGestureListener implements View.OnTouchListener {

    private static final int TAPS = 7;
    private static final long TAP_WINDOW_MS = 3000;

    private int taps;
    private long firstTapTime;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            long now = SystemClock.uptimeMillis();
            if (taps == 0 || now - firstTapTime > TAP_WINDOW_MS) {
                taps = 0;
                firstTapTime = now;
            }
            if (++taps == TAPS) {
                taps = 0;
                Toast.makeText(view.getContext(), view.getContext().getString(R.string.api_base_url), Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }
}
