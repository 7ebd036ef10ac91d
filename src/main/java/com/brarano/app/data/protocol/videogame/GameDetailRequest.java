/*
 * Asks for the details of game gid under code 184. gid is set through setGid, and the reply is
 * parsed as GameDetailResponse.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

public class GameDetailRequest extends BaseRequest {
    private String gid;

    public void setGid(String gid) {
        this.gid = gid;
    }

    @Override
    public int getCode() {
        return 184;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return GameDetailResponse.class;
    }
}
