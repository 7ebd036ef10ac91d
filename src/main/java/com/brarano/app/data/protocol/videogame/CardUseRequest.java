/*
 * Request 88 is answered by CardUseResponse, whose data maps cardOffset and timer as Strings. All
 * four fields are Strings, num included, set only through setters and without getters; any not set
 * stays null.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Uses num cards in call gid between fid (self) and tid.
 */
public class CardUseRequest extends BaseRequest {
    private String fid;
    private String num;
    private String tid;
    private String gid;

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    @Override
    public int getCode() {
        return 88;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return CardUseResponse.class;
    }
}
