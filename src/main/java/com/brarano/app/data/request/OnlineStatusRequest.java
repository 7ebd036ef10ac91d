package com.brarano.app.data.request;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * Tells the server the app went to the foreground (status "0") or the background ("1").
 */
public class OnlineStatusRequest extends BaseRequest {
    private String status;

    /**
     * The status is fixed at construction and has no setter.
     */
    public OnlineStatusRequest(String status) {
        this.status = status;
    }

    @Override
    public int getCode() {
        return 108;
    }
}
