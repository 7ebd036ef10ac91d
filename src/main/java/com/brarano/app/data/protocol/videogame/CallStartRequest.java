/*
 * Request 181 is answered by CallStartResponse, whose data reports the cards taken and the seconds
 * added. num is a String count of cards, not an int. It is set only through a setter, as are fid,
 * tid, gid and remoteStream, and any left unset stays null.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Starts (or extends with num cards) call gid from fid (self) to tid.
 */
public class CallStartRequest extends BaseRequest {
    private String fid;
    private String num;
    private String tid;
    private String gid;
    private String remoteStream;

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

    public void setRemoteStream(String remoteStream) {
        this.remoteStream = remoteStream;
    }

    @Override
    public int getCode() {
        return 181;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return CallStartResponse.class;
    }
}
