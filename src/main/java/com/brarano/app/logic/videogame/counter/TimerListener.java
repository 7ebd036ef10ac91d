package com.brarano.app.logic.videogame.counter;

/**
 * Listener of the call timers: onTick gets the counting timer's value each second, or the end
 * value once for a OneShotTimer. As a CountListener it can be handed to a CountTimer.
 */
public interface TimerListener extends CountListener {
    void onTick(int seconds);

    /**
     * Lets a TimerListener serve as a CountTimer's CountListener, each value arriving as onTick.
     */
    @Override
    default void onValueChanged(int value) {
        onTick(value);
    }
}
