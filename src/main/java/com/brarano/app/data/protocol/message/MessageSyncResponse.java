package com.brarano.app.data.protocol.message;

import com.brarano.app.data.protocol.BaseResponse;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * data holds the missed messages, oldest first, each in the form of a websocket frame
 * ({"what": code, ...the fields of that code's reply}).
 */
public class MessageSyncResponse extends BaseResponse {
    /**
     * Kept as raw JsonObject because the fields of each item depend on its own what code.
     */
    private List<JsonObject> data;

    public List<JsonObject> getData() {
        return data;
    }
}
