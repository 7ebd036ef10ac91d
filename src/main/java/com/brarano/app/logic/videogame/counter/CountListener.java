package com.brarano.app.logic.videogame.counter;

/**
 * Receives each new value of a counting timer. TimerListener forwards it to onTick.
 */
public interface CountListener {
    /**
     * Called on the timer's Handler thread each second with the new value.
     */
    void onValueChanged(int value);
}
