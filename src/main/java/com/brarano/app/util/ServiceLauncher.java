package com.brarano.app.util;

import android.content.Context;
import android.content.Intent;

import com.brarano.app.service.MessageHub;

public class ServiceLauncher {

    /**
     * Starts the service the intent names. From API 26 this throws while the app is in the
     * background; callers catch it. MessageHub is no Service but lives in the app process (started
     * by MeowApp): launching it wakes its periodic session refresh.
     */
    public static void launch(Context context, Intent intent) {
        // The match is on the class name. An intent without a component always goes to
        // startService.
        if (intent.getComponent() != null && MessageHub.class.getName().equals(intent.getComponent().getClassName())) {
            MessageHub.triggerPeriodicTask();
            return;
        }
        context.startService(intent);
    }
}
