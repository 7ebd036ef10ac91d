/*
 * Request with code 183 whose type string carries the on/off flag. Its reply is read as
 * PriceSwitchResponse.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Turns the paid price on ("1") or off ("0").
 */
public class PriceSwitchRequest extends BaseRequest {
    /**
     * Stored exactly as given, because the setter does not check for "0" or "1".
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public int getCode() {
        return 183;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return PriceSwitchResponse.class;
    }
}
