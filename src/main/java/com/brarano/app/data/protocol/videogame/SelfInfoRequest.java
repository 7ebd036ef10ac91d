/*
 * Request with code 105 that takes no parameters. Its reply is read as SelfInfoResponse, whose
 * single SelfInfo record holds the user's state and counters.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Asks for the own anchor state and counters.
 */
public class SelfInfoRequest extends BaseRequest {
    @Override
    public int getCode() {
        return 105;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return SelfInfoResponse.class;
    }
}
