package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/**
 * Today's earnings of an anchor, per source: message (ms), answered call (ac), gift (gf),
 * private video (pv) and match, each as a count and its diamonds; asRate is the answer rate and
 * count the value shown on the Me page.
 */
public class DailySummary implements Serializable {
    /**
     * Private with no setters, so only reflection such as Gson can fill these fields. Otherwise
     * every getter returns 0.
     */
    private int msNum;
    private int msDiamond;
    private int acNum;
    private int acDiamond;
    private int gfNum;
    private int gfDiamond;
    private int pvNum;
    private int pvDiamond;
    private int matchNum;
    private int matchDiamond;
    /**
     * asRate and count are plain ints; no scaling or range is applied here.
     */
    private int asRate;
    private int count;

    public int getMsNum() {
        return msNum;
    }

    public int getMsDiamond() {
        return msDiamond;
    }

    public int getAcNum() {
        return acNum;
    }

    public int getAcDiamond() {
        return acDiamond;
    }

    public int getGfNum() {
        return gfNum;
    }

    public int getGfDiamond() {
        return gfDiamond;
    }

    public int getPvNum() {
        return pvNum;
    }

    public int getPvDiamond() {
        return pvDiamond;
    }

    public int getMatchNum() {
        return matchNum;
    }

    public int getMatchDiamond() {
        return matchDiamond;
    }

    public int getAsRate() {
        return asRate;
    }

    public int getCount() {
        return count;
    }
}
