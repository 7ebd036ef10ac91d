package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Asks for the state of the own anchor application.
 */
public class AnchorAuthRequest extends BaseRequest {
    @Override
    public int getCode() {
        return 92;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        // The state comes back as MasterApplyInfo, not as AnchorAuthInfo.
        return AnchorAuthResponse.class;
    }
}
