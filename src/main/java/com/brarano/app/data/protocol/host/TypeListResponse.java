/*
 * Reply to code 207: a single host profile list, returned as the stored list itself rather than a
 * copy.
 */
package com.brarano.app.data.protocol.host;

import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import java.util.ArrayList;
import java.util.List;

public class TypeListResponse extends BaseResponse {
    private ArrayList<AnchorProfile> hostList;

    public List<AnchorProfile> getHostList() {
        return hostList;
    }
}
