/*
 * An AppCompat button with no added behaviour; its only constructor takes an attribute set, as
 * layout inflation does.
 */
package com.tordeno.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button.
 */
public class PSButton extends AppCompatButton {

    public PSButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
