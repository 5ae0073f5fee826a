/*
 * An AppCompat text field with no added behaviour; its only constructor takes an attribute set, as
 * layout inflation does.
 */
package com.tordeno.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field.
 */
public class EditTextField extends AppCompatEditText {

    public EditTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
