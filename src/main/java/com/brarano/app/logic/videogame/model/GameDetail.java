package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/**
 * The server state of a call: its game id, whether it was accepted and the call time in
 * seconds (0 = default).
 */
public class GameDetail implements Serializable {
    private String gameId;
    private boolean accepted;
    /**
     * An absent timer reads as 0, which counts as the default call time.
     */
    private int timer;

    public String getGameId() {
        return gameId;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public int getTimer() {
        return timer;
    }
}
