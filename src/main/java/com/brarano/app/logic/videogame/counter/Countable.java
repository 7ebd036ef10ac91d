package com.brarano.app.logic.videogame.counter;

/**
 * A timer whose seconds are the value it shows while counting (see CountTimer).
 */
public interface Countable extends TimerBase {
    int getValue();

    void setValue(int value);

    /**
     * Seconds and shown value are one field, so setting either changes both.
     */
    @Override
    default int getSeconds() {
        return getValue();
    }

    @Override
    default void setSeconds(int seconds) {
        setValue(seconds);
    }
}
