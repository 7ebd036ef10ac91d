package com.brarano.app.ui.play;

/**
 * A video player as seen by its {@link IMPlayListener}.
 */
public interface IMPlayer {

    /**
     * Any failure to take the source comes back as MPlayerException.
     */
    void setSource(String url) throws MPlayerException;

    void play() throws MPlayerException;

    void pause();

    boolean isPlaying();

    int getDuration();
}
