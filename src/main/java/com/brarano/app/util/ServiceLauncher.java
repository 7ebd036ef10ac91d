package com.brarano.app.util;

import android.content.Context;
import android.content.Intent;

public class ServiceLauncher {

    /**
     * Starts the service the intent names. From API 26 this throws while the app is in the
     * background; callers catch it.
     */
    public static void launch(Context context, Intent intent) {
        context.startService(intent);
    }
}
