package com.brarano.app.logic.videogame.counter;

import android.os.Handler;

/**
 * Calls its listener once, after a delay of some seconds, on the given Handler. The arguments
 * are those of CountTimer: onTick gets the value a CountTimer would end on (the seconds when
 * counting up, 0 when counting down). Restarting it (reset, start) waits the full delay again.
 */
public class OneShotTimer implements TimerBase, Runnable {
    private final Handler handler;
    private final boolean countUp;
    private final int initialSeconds;
    private int seconds;
    private boolean running;
    private final TimerListener listener;

    public OneShotTimer(Handler handler, boolean countUp, int seconds, TimerListener listener) {
        this.handler = handler;
        this.countUp = countUp;
        this.initialSeconds = seconds;
        this.seconds = seconds;
        this.listener = listener;
    }

    @Override
    public void start() {
        // Without a handler start does nothing and isRunning stays false.
        if (handler != null) {
            handler.removeCallbacks(this);
            // Removing first keeps a second start from queueing two runs. The long multiply keeps
            // large delays from overflowing int.
            handler.postDelayed(this, seconds * 1000L);
            running = true;
        }
    }

    @Override
    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(this);
        }
        running = false;
    }

    @Override
    public void reset() {
        // Only restores the delay for the next start. A pending run is neither cancelled nor
        // rescheduled.
        seconds = initialSeconds;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public int getSeconds() {
        return seconds;
    }

    @Override
    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    @Override
    public void run() {
        // Cleared before the listener runs, so the listener sees it stopped and may start it
        // again.
        running = false;
        if (listener != null) {
            // The current seconds are reported, so setSeconds also changes the end value.
            listener.onTick(countUp ? seconds : 0);
        }
    }
}
