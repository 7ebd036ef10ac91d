package com.brarano.app.data.model;

import com.brarano.app.data.protocol.videogame.InviteCodeRequest;

/**
 * Reports the invite code a dynamic link carried ("invitedby"), which binds the inviter the same
 * way as entering the code by hand.
 */
public class InviteRequest extends InviteCodeRequest {

    /**
     * This is only an alias of setInviteCode. The command code and the reply type come from
     * InviteCodeRequest.
     */
    public void setCode(String code) {
        setInviteCode(code);
    }
}
