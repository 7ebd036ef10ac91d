package com.brarano.app.data.protocol.videogame;

import java.io.Serializable;

/**
 * One truth or adventure card of the call game: its question or task.
 */
public class CardItem implements Serializable {
    /**
     * Only text can be read. id has no getter in this class.
     */
    private String id;
    private String text;

    public String getText() {
        return text;
    }
}
