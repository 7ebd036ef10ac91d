package com.brarano.app.logic.videogame.counter;

/**
 * What the call timers share: a number of seconds that the timer counts with, started and
 * stopped on a Handler.
 */
public interface TimerBase {
    void start();

    void stop();

    void reset();

    boolean isRunning();

    /**
     * Countable maps these seconds onto the value it shows.
     */
    int getSeconds();

    void setSeconds(int seconds);
}
