/*
 * Reply to request 112: data is the level table as UserLevel.LevelItem entries.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;

public class GameConfigResponse extends BaseResponse {
    private UserLevel.LevelItem[] data;

    public UserLevel.LevelItem[] getData() {
        return data;
    }
}
