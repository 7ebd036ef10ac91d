package com.brarano.app.callback;

import android.os.Message;

/**
 * Receives the replies of NetworkClient. onAsynThread runs on the network thread with a fresh
 * Message (what = command code, data Bundle "result"/"req"/"resp"); onMainThread is where a
 * handler that posts to the main looper gets it back.
 */
public interface ResponseCallback {
    /**
     * Runs off the main thread, so no views may be touched here; pass the Message on instead.
     */
    void onAsynThread(Message msg);

    void onMainThread(Message msg);
}
