package com.brarano.app.logic.videogame;

import java.lang.ref.WeakReference;

/**
 * Knows which screen or page is in front for call events. Screens register when they come to the
 * front; a call event that arrived before any screen could take it (see
 * VideoGameManager.setPendingEvent) is then delivered.
 */
public class VideoGameListenerManager {
    private static volatile VideoGameListenerManager instance;

    /**
     * Held weakly, so a screen destroyed without release can still be collected.
     */
    private WeakReference<Object> current;

    public static VideoGameListenerManager getInstance() {
        if (instance == null) {
            synchronized (VideoGameListenerManager.class) {
                if (instance == null) {
                    instance = new VideoGameListenerManager();
                }
            }
        }
        return instance;
    }

    private VideoGameListenerManager() {
    }

    public void register(Object listener) {
        if (listener == null) {
            return;
        }
        Object previous = current != null ? current.get() : null;
        current = new WeakReference<>(listener);
        // Registering the same screen again does not redeliver. A new screen, or one registered
        // after the old one was collected, posts the pending event.
        if (previous != listener) {
            VideoGameManager.getSingleton().postPendingEvent();
        }
    }

    public void release() {
        // After release, the next register always posts the pending event.
        current = null;
    }
}
