/*
 * Request with code 87 that carries four string values, fid, gameType, tid and gid, each written
 * only through its own setter.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;

public class GameTypeRequest extends BaseRequest {
    private String fid;
    /**
     * gameType is a String, so a numeric game type has to be passed in as text.
     */
    private String gameType;
    private String tid;
    private String gid;

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    @Override
    public int getCode() {
        return 87;
    }
}
