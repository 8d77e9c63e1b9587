/*
 * Multiplies by the display density and rounds to the nearest pixel: 10dp at density 1.5 gives
 * 15px, and 3dp gives 4.5, rounded to 5.
 */
package com.zenlero.majiabao.common.utils;

import android.content.Context;

/**
 * Converts dp to px for the current display.
 */
public class DpPxConversion {

    private static final DpPxConversion instance = new DpPxConversion();

    public static DpPxConversion getInstance() {
        return instance;
    }

    public int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
