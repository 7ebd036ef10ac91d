/*
 * Creates one background HandlerThread and the NotificationHandler bound to its looper, both when
 * init runs. triggerPeriodicTask starts that handler's repeating what=0 loop. Until init has run,
 * getHandler returns null and triggerPeriodicTask does nothing.
 */
package com.brarano.app.service;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.brarano.app.core.MeowApp;

public class MessageHub {

    private static MessageHub instance = new MessageHub();
    private static NotificationHandler handler = null;
    private static volatile Looper looper = null;

    private NotificationManager notificationManager = null;

    public static MessageHub getInstance() {
        return instance;
    }

    public static NotificationHandler getHandler() {
        return handler;
    }

    public static void triggerPeriodicTask() {
        // The hasMessages check keeps a second what=0 message from being queued while the loop is
        // already pending.
        if (handler != null && !handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    public void init(Context context){
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Each init call starts a new thread and replaces the static handler and looper.
        HandlerThread ht = new HandlerThread("HService");
        ht.setName("HServiceThread");
        ht.start();
        android.os.Process.myPid();
        looper = ht.getLooper();

        handler = new NotificationHandler(looper, notificationManager, MeowApp.getAppContext());
    }
}
