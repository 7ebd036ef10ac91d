package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Looks up a host by its numeric id (reply 130: the host found).
 */
public class SearchAnchorRequest extends BaseRequest {
    /**
     * The numeric id is sent as a String, so no number parsing happens here.
     */
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int getCode() {
        return 130;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        // The reply is a HostListResponse, whose data is a single AnchorProfile, not a list.
        return HostListResponse.class;
    }
}
