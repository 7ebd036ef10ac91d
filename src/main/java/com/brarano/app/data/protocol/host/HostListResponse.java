/*
 * Reply to the host list request: an array of host profiles plus hasMore, which tells whether a
 * later page exists.
 */
package com.brarano.app.data.protocol.host;

import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.AnchorProfile;

public class HostListResponse extends BaseResponse {
    private AnchorProfile[] data;
    private boolean hasMore;

    public AnchorProfile[] getData() {
        return data;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
