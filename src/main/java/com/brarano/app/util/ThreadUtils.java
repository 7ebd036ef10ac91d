/*
 * Runs an ActionCallback either on a newly started thread or after a delay through a Handler.
 */
package com.brarano.app.util;

import android.os.Handler;

import com.brarano.app.util.callback.ActionCallback;

public class ThreadUtils {

    /**
     * Starts a new thread on every call; nothing joins or tracks it.
     */
    public static void runOnNewThread(final ActionCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.execute();
            }
        }).start();
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the caller must be a thread that has
     * one, such as the main thread. The callback then runs on that thread after time milliseconds.
     */
    public static void runDelayed(long time, final ActionCallback callback) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.execute();
            }
        }, time);
    }
}
