package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/**
 * A withdraw / recharge record: its time, the diamonds moved and its state (1 = succeeded).
 */
public class TransactionRecord implements Serializable {
    public String startTime;
    public int diamond;
    private int isSuccess;

    /**
     * Returns the raw int state, not a boolean; only 1 means succeeded.
     */
    public int isSuccess() {
        return isSuccess;
    }
}
