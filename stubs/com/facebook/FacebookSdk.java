// Stand-in for the Facebook SDK (a service, not rebuilt): FacebookSdk, initialised locally; nothing is sent to Facebook.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
        }
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }
}
