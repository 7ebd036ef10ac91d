package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/**
 * A personal tag of a user.
 */
public class GameTag implements Serializable {
    /**
     * A tag without a title leaves this null.
     */
    public String title;
}
