package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * Polls the status of the call in progress.
 */
public class CallStatusQueryRequest extends BaseRequest {
    /**
     * Carries no fields and names no response class of its own.
     */
    @Override
    public int getCode() {
        return 188;
    }
}
