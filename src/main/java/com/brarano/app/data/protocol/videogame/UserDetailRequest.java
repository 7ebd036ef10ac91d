/*
 * Request with code 84 that names the user by userId. Its reply is read as UserProfileResponse,
 * the same type that TargetUserRequest (107) uses.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Asks for the profile of userId (reply 84).
 */
public class UserDetailRequest extends BaseRequest {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int getCode() {
        return 84;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return UserProfileResponse.class;
    }
}
