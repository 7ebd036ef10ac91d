package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * Asks the server to reload the own user state; answered as 81.
 */
public class RoomStatusRequest extends BaseRequest {
    /**
     * Carries no fields and overrides no response class; the request is code 81 alone.
     */
    @Override
    public int getCode() {
        return 81;
    }
}
