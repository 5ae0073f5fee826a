package com.tordeno.android.util;

import android.graphics.Typeface;

import com.tordeno.android.application.ApplicationPS;

/**
 * Short forms of the club's brand values, which ApplicationPS reads from the configuration.
 */
public class BrandAttribute {

    public static Typeface brandTypeface(FontType fontType) {
        return ApplicationPS.getInstance().getCustomFont(fontType);
    }

    public static int brandSectionColor() {
        return ApplicationPS.getInstance().getMenuSectionColor();
    }

    public static int brandFontColor() {
        return ApplicationPS.getInstance().getMenuSectionFontColor();
    }
}
