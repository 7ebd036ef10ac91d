/*
 * Runs two timer types on the main looper under Robolectric. It advances the looper's clock by
 * fixed spans and records each callback value in a shared list, which shows how many calls fire
 * and when.
 */
package com.brarano.app.logic.videogame.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TimersTest {
    /**
     * Because the handler posts to the main looper, ShadowLooper.idleMainLooper moves the timers
     * forward with no real waiting.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Integer> ticks = new ArrayList<>();

    @Test
    public void countdownTicksEverySecondDownToZeroThenStops() {
        TimerBase timer = new CountTimer(handler, false, 60, ticks::add);
        timer.setSeconds(3);
        timer.start();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Starting from 3 seconds, the callback gets 2, 1 and 0. Ten idle seconds is more than
        // enough for a further tick, and any extra tick would fail this list comparison.
        assertEquals(Arrays.asList(2, 1, 0), ticks);
        assertFalse(timer.isRunning());
    }

    @Test
    public void oneShotFiresOnceAfterItsDelayAndNotAfterStop() {
        TimerBase timer = new OneShotTimer(handler, false, 5, ticks::add);
        timer.start();
        // Four seconds is not enough for the one-shot to fire. The next ten seconds are, and then
        // exactly one call arrives.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(0, ticks.size());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, ticks.size());
        // Stopping right after a restart must cancel the pending call, so the count stays at one.
        timer.start();
        timer.stop();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, ticks.size());
    }
}
