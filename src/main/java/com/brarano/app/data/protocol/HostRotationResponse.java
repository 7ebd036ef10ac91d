/*
 * Reply to HostRotationRequest (204): the batch of hosts as an array, in the order the server sent
 * them.
 */
package com.brarano.app.data.protocol;

import com.brarano.app.logic.videogame.model.AnchorProfile;

public class HostRotationResponse extends BaseResponse {
    private AnchorProfile[] data;

    public AnchorProfile[] getData() {
        return data;
    }
}
