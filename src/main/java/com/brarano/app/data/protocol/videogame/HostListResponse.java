package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.AnchorProfile;

/**
 * Reply 130: the host found by a search.
 */
public class HostListResponse extends BaseResponse {
    /**
     * Stays null until the reply sets it; a single AnchorProfile, not a list.
     */
    private AnchorProfile data;

    public AnchorProfile getData() {
        return data;
    }
}
