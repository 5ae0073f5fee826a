// Stand-in for com.sangcomz:fishbun's UiUtil (io.github.sangcomz:fishbun is not served here): only
// the member the app calls.
package com.sangcomz.fishbun.util;

import android.content.Context;

public class UiUtil {

    /**
     * The dimension resource in whole pixels.
     */
    public static int getDimension(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }
}
