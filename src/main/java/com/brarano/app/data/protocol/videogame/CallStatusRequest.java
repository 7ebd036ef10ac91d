/*
 * Request 95 is built through setters: three String ids plus typeId and callStatus as ints, both 0
 * until set. callStatus is the only field with a getter, so callers can read back which state a
 * request reports; no reply class is declared.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * Reports the state of call gid between fid (self) and tid.
 */
public class CallStatusRequest extends BaseRequest {
    private String fid;
    private String gid;
    private String tid;
    private int typeId;
    private int callStatus;

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public int getCallStatus() {
        return callStatus;
    }

    @Override
    public int getCode() {
        return 95;
    }
}
