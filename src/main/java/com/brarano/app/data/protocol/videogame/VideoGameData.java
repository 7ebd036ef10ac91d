package com.brarano.app.data.protocol.videogame;

import java.io.Serializable;

/**
 * The state of the small game played during a call, as sent in game-action notices: vgId and gid
 * identify it, gT is the game type, acT the action (6 = time added, 7 = diamonds, 12 = event of
 * the other side).
 */
public class VideoGameData implements Serializable {
    /**
     * vgId, gid and gT are public and read directly; the other fields are reached only through
     * getters.
     */
    public String vgId;
    public String gid;
    public int gT;
    private int acT;
    private int timer;
    private int diamond;
    /**
     * An Integer array, so its elements may be null, and unboxing a null element into an int
     * throws.
     */
    private Integer[] myGameData;
    private boolean bSmallGamePlaying;

    public Integer[] getMyGameData() {
        return myGameData;
    }

    public void setbSmallGamePlaying(boolean bSmallGamePlaying) {
        this.bSmallGamePlaying = bSmallGamePlaying;
    }

    public int getTimer() {
        return timer;
    }

    public int getAcT() {
        return acT;
    }

    public int getgT() {
        return gT;
    }

    public int getDiamond() {
        return diamond;
    }
}
