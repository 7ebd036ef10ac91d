package com.brarano.app.ui.play;

/**
 * A source could not be set or played.
 */
public class MPlayerException extends Exception {

    /**
     * cause may be null, as play() passes when no source is set.
     */
    public MPlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
