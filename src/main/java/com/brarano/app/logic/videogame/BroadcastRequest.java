/*
 * Request sent with protocol code 109 that carries a single Boolean, bBroadCast, for on or off; it
 * stays null until the setter runs.
 */
package com.brarano.app.logic.videogame;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * Turns the own broadcast on or off (109).
 */
public class BroadcastRequest extends BaseRequest {
    private Boolean bBroadCast;

    public Boolean getbBroadCast() {
        return bBroadCast;
    }

    public void setbBroadCast(Boolean bBroadCast) {
        this.bBroadCast = bBroadCast;
    }

    @Override
    public int getCode() {
        return 109;
    }
}
