package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Asks for the diamond balance and the stored withdraw accounts; code is the country code.
 */
public class WithdrawAccountRequest extends BaseRequest {
    /**
     * This String field named code is separate from getCode(), which always returns the protocol
     * code 116.
     */
    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return 116;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return WithdrawAccountResponse.class;
    }
}
