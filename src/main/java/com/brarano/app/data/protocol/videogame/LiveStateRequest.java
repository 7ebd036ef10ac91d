/*
 * Request with code 94 that carries an int type_id. It is paired with LiveStateResponse, which
 * adds no fields of its own.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

public class LiveStateRequest extends BaseRequest {
    /**
     * type_id is an int, so it reads 0 until setType_id is called.
     */
    private int type_id;

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getType_id() {
        return type_id;
    }

    @Override
    public int getCode() {
        return 94;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return LiveStateResponse.class;
    }
}
