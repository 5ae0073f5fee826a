package com.tordeno.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.util.BrandAttribute;
import com.tordeno.android.util.FontType;

/**
 * A TextView in the club's font, sized with the club's font size multiplier.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the brand font of this weight and the size in sp times the club's multiplier.
     */
    public void setTextSizeMultiplierWithCustomFont(FontType fontType, float size) {
        setTypeface(BrandAttribute.brandTypeface(fontType));
        setTextSize(ApplicationPS.getInstance().fontSizeWithMultiplier(size));
    }

    /**
     * Shrinks the text to fit the view's size.
     */
    public void enableAutoSize() {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
