package com.brarano.app.ui.event;

import com.brarano.app.data.event.BaseEvent;

/**
 * Result of a network check: the ping time in ms, -1 when the host was not reached.
 */
public class NetworkEvent extends BaseEvent {

    /**
     * Returns the same value as getPing(): milliseconds, or -1, not a type code.
     */
    public int getNetworkType() {
        return getPing();
    }
}
