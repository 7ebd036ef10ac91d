package com.brarano.app.data.protocol;

import com.brarano.app.logic.videogame.model.GameRoomInfo;

/**
 * Reply to HostStatusRequest and the server notice 131: the call the user is in or is being asked to.
 */
public class CallNoticeResponse extends BaseResponse {
    /**
     * This one type parses both the 131 reply and the pushed 131 notice, so a change affects both.
     */
    private GameRoomInfo data;

    public GameRoomInfo getData() {
        return data;
    }
}
