package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.AnchorProfile;

/**
 * Server notice 86: the result of a call check; errcode "110107" means the call is already connected.
 */
public class CallCheckResponse extends BaseResponse {
    /**
     * These are hosts offered with the check result, the same type as CallResponse.hostList.
     */
    private AnchorProfile[] hostList;

    public AnchorProfile[] getHostList() {
        return hostList;
    }
}
