package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;

/**
 * offset: diamonds credited for the invite.
 */
public class InviteCodeResponse extends BaseResponse {
    /**
     * An int, so it reads 0 until the reply sets it.
     */
    private int offset;

    public int getOffset() {
        return offset;
    }
}
