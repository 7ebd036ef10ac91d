/*
 * Request with code 121 that carries one invite code string. Its reply is read as
 * InviteCodeResponse, whose offset field is documented there.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Binds the invite code of the user who invited this one.
 */
public class InviteCodeRequest extends BaseRequest {
    private String inviteCode;

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    @Override
    public int getCode() {
        return 121;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        // Pairs this request with InviteCodeResponse, so a reply to 121 exposes getOffset.
        return InviteCodeResponse.class;
    }
}
