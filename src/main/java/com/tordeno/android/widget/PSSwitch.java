/*
 * An AppCompat switch with no added behaviour; its only constructor takes an attribute set, as
 * layout inflation does.
 */
package com.tordeno.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The app's switch.
 */
public class PSSwitch extends SwitchCompat {

    public PSSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
