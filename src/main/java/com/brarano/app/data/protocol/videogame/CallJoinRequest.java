/*
 * Request 182 is filled through setters: fid, gid, tid, the remote stream name and an int typeId.
 * Unset Strings stay null and typeId stays 0. Only tid has a getter, and no reply class is
 * declared, so the reply type is BaseRequest's default.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * Joins call gid between fid (self) and tid with the given stream.
 */
public class CallJoinRequest extends BaseRequest {
    private String fid;
    private String gid;
    private String tid;
    private String remoteStream;
    private int typeId;

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTid() {
        return tid;
    }

    public void setRemoteStream(String remoteStream) {
        this.remoteStream = remoteStream;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public int getCode() {
        return 182;
    }
}
