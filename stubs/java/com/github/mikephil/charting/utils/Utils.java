/*
 * Stand-in for the utilities of the chart library MPAndroidChart (JitPack only, not served): dp to
 * pixel conversion at the system display density.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
