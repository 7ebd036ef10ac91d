package com.brarano.app.ui.event;

/**
 * Event of the video pages; type is the event name, e.g. "EVENT_TYPE_SHOW_CHAT_NEXT".
 */
public class VideoEvent {
    public String type;

    /**
     * type is kept as given; null is not rejected.
     */
    public VideoEvent(String type) {
        this.type = type;
    }
}
