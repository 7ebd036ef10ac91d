/*
 * Request type with the fixed code 185 that carries one gid string, written only through its
 * setter.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;

public class GameSettleRequest extends BaseRequest {
    private String gid;

    public void setGid(String gid) {
        this.gid = gid;
    }

    @Override
    public int getCode() {
        return 185;
    }
}
