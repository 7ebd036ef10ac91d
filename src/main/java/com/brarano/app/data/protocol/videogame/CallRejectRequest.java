/*
 * Request 90 has three String ids, set through setters, with no getters and no reply class. Here
 * fid is the caller and tid is self, the reverse of the start and join requests.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * Rejects the call gid from fid; tid is self.
 */
public class CallRejectRequest extends BaseRequest {
    private String fid;
    private String gid;
    private String tid;

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public int getCode() {
        return 90;
    }
}
