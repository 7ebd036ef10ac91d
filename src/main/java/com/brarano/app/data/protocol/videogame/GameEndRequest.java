/*
 * Request 91 is built through setters, with no reply class declared. Unlike in CallJoinRequest and
 * CallStatusRequest, typeId here is a String, not an int, so its default is null rather than 0.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * Ends game gid with fid; tid is self.
 */
public class GameEndRequest extends BaseRequest {
    private String fid;
    private String gid;
    private String tid;
    private String typeId;

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public int getCode() {
        return 91;
    }
}
