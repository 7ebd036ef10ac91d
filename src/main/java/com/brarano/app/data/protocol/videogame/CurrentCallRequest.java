/*
 * Request 186 has no fields. Its reply is CurrentCallResponse, whose data is a
 * GameModels.GameCallInfo describing that call.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Asks for the call the user is in.
 */
public class CurrentCallRequest extends BaseRequest {
    @Override
    public int getCode() {
        return 186;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return CurrentCallResponse.class;
    }
}
