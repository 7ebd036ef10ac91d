package com.brarano.app.ui.event;

/**
 * Posted by a profile edit page to close itself. pageType / fragmentType name the page; action
 * asks for a follow-up page (ACTION_FORGET_PASSWORD).
 */
public class PageNavigationEvent {
    public static final int ACTION_FORGET_PASSWORD = 1;

    public int pageType;
    public int fragmentType;
    /**
     * Defaults to 0, which matches no action constant here.
     */
    public int action;
}
