/*
 * Feeds hand-built touch events to a DoubleClickListener and counts how often its callback runs.
 */
package com.brarano.app.ui;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoubleClickListenerTest {

    private int doubleClicks;

    private static MotionEvent down() {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, so events built one after another
        // are only milliseconds apart.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0);
    }

    @Test
    public void twoQuickDownsMakeOneDoubleClickAndUpsAreIgnored() {
        DoubleClickListener listener = new DoubleClickListener(() -> doubleClicks++);
        listener.onTouch(null, down());
        long now = SystemClock.uptimeMillis();
        // An up event between the downs must not count as a press.
        listener.onTouch(null, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(0, doubleClicks);
        listener.onTouch(null, down());
        assertEquals(1, doubleClicks);
        // A third quick down leaves the count at one, so the down that completed a double click
        // does not also start the next pair.
        listener.onTouch(null, down());
        assertEquals(1, doubleClicks);
    }
}
