/*
 * Reads and toggles the window's fullscreen flag to hide or show an activity's status bar, and
 * reads the display size in pixels.
 */
package com.brarano.app.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Status bar visibility and screen size of an activity.
 */
public class ActivityBarUtils {

    public static boolean isStatusBarVisible(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        // The bar counts as visible whenever FLAG_FULLSCREEN is not set on the window.
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    public static void setStatusBarVisible(Activity activity, boolean visible) {
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 0 when there is no context yet (a fragment not attached).
     */
    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        // Height in pixels, with the same 0 for a null context as the width.
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }
}
