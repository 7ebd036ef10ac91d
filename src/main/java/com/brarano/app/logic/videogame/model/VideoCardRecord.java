package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/**
 * A card or diamond record: its time, the change (offset), the balance after it, a remark and
 * the text of its type.
 */
public class VideoCardRecord implements Serializable {
    public String startTime;
    /**
     * offset and balance stay text, so no arithmetic is done on them here.
     */
    public String offset;
    public String balance;
    public String remarks;
    private String typeText;

    public String getTypeText() {
        return typeText;
    }
}
