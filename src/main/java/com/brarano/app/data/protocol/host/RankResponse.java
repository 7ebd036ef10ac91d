/*
 * Reply to the rank requests: a hasMore flag plus separate host and user profile lists;
 * RankTypeResponse reuses these same fields.
 */
package com.brarano.app.data.protocol.host;

import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import java.util.ArrayList;
import java.util.List;

public class RankResponse extends BaseResponse {
    private boolean hasMore;
    private ArrayList<AnchorProfile> hostList;
    private ArrayList<AnchorProfile> userList;

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Hands out the stored list itself, not a copy, so changes made by the caller alter this
     * response.
     */
    public List<AnchorProfile> getHostList() {
        return hostList;
    }

    public List<AnchorProfile> getUserList() {
        return userList;
    }
}
