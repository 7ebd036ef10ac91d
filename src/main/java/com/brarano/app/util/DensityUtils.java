package com.brarano.app.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion with the system display density, so no context is needed.
 * The four spellings below are the same conversion.
 */
public class DensityUtils {

    public static int dpToPx(float dp) {
        // The +0.5 rounds to the nearest pixel for positive values; 10 dp at density 2.75 gives
        // 28. System metrics ignore any per-context configuration.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth(Context context) {
        // Unlike ActivityBarUtils.getScreenWidth, a null context is not checked here.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
