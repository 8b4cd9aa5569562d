/*
 * Converts dp to pixels by the display density, e.g. 15 dp at density 2 gives 30 px.
 */
package com.gardevel.beichoo_android.utils;

import android.content.Context;

public class DensityUtils {
    /** dp to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
