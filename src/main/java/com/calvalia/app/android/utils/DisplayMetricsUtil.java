package com.calvalia.app.android.utils;

import android.content.Context;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class DisplayMetricsUtil {
    /**
     * Converts pixel to dp based on device DPI.
     */
    public static float pixelToDip(@NonNull Context context, @IntRange(from = 0) int pixel) {
        // Example: 30 px at density 2.0 gives 15.0 dp.
        float scale = context.getResources().getDisplayMetrics().density;
        return pixel / scale;
    }

    /**
     * Converts dp to pixel based on device DPI.
     */
    public static int dipToPixel(@NonNull Context context, @FloatRange(from = 0.0) float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5
        // px.
        return (int) (dip * scale + 0.5f);
    }
}
