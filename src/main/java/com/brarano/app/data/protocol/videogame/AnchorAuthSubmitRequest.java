/*
 * Carries the country code and an AnchorAuthInfo under request code 93. setCode fills only the
 * String field and does not change getCode, which returns 93 whatever was set.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * Submits an anchor application; code is the country code.
 */
public class AnchorAuthSubmitRequest extends BaseRequest {
    private String code;
    private AnchorAuthInfo data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(AnchorAuthInfo data) {
        this.data = data;
    }

    public AnchorAuthInfo getData() {
        return data;
    }

    @Override
    public int getCode() {
        return 93;
    }
}
