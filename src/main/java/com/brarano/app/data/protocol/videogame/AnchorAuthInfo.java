package com.brarano.app.data.protocol.videogame;

import java.io.Serializable;

/**
 * The anchor application: its state and the video that goes with it.
 */
public class AnchorAuthInfo implements Serializable {
    /**
     * videoUrl and videoThumb are protected, so subclasses can fill them. auth_state has no setter
     * and can only be read.
     */
    private String auth_state;
    protected String videoUrl;
    protected String videoThumb;

    public String getAuth_state() {
        return auth_state;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoThumb() {
        return videoThumb;
    }
}
