/*
 * Reply type shared by UserDetailRequest (84) and TargetUserRequest (107), carrying one
 * AnchorProfile.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.AnchorProfile;

public class UserProfileResponse extends BaseResponse {
    private AnchorProfile data;

    public AnchorProfile getData() {
        return data;
    }
}
