package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/**
 * One call of the call history / daily earnings: the other user, the start time and play time,
 * how it ended (endType "1".."3" = not connected), its type and what it earned.
 */
public class GameHistoryItem implements Serializable {
    public String uId;
    public String nickName;
    public String headUrl;
    public String startTime;
    public String playTime;
    /**
     * endType is text, so compare it as a string ("1".."3"), not as a number.
     */
    public String endType;
    public String orderStatus;
    public int type;
    public int diamond;
    public int price;
}
