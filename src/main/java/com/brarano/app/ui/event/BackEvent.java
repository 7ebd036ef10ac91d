package com.brarano.app.ui.event;

/**
 * Posted by a sign-up or verify step when its back button is tapped. position is the step that
 * posted it, mode the source type of the verify page.
 */
public class BackEvent {
    /**
     * Fields left unset by the poster stay 0.
     */
    public int position;
    public int mode;
}
