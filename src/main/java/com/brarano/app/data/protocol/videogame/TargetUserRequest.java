package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Refreshes the profile of the user on the other side (reply 107).
 */
public class TargetUserRequest extends BaseRequest {
    private String tid;

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public int getCode() {
        return 107;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        // Read as UserProfileResponse, the same reply type as UserDetailRequest, but under code
        // 107 rather than 84.
        return UserProfileResponse.class;
    }
}
