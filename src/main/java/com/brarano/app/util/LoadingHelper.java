package com.brarano.app.util;

import android.app.Activity;
import android.view.View;

/**
 * Plays the loading (fade-in) of a screen's content container. start() replays it from
 * transparent; release() stops it and leaves the container fully shown.
 */
public class LoadingHelper {

    private static final long DURATION_MS = 500;

    private Activity activity;
    private View container;

    public LoadingHelper(Activity activity, View container) {
        this.activity = activity;
        this.container = container;
    }

    public void start() {
        // Nothing is played for a finishing activity or after release().
        if (container == null || activity == null || activity.isFinishing()) {
            return;
        }
        // A running fade would otherwise go on from its current alpha instead of starting at 0.
        container.animate().cancel();
        container.setVisibility(View.VISIBLE);
        container.setAlpha(0f);
        container.animate().alpha(1f).setDuration(DURATION_MS).start();
    }

    public void show() {
        start();
    }

    public void release() {
        if (container != null) {
            container.animate().cancel();
            // Leaves the container fully shown, even mid-fade.
            container.setAlpha(1f);
        }
        // Drops the references so the helper no longer holds the activity; later calls do nothing.
        container = null;
        activity = null;
    }
}
