/*
 * Reply to GameDetailRequest (184): data is the GameDetail of the requested game.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.GameDetail;

public class GameDetailResponse extends BaseResponse {
    private GameDetail data;

    public GameDetail getData() {
        return data;
    }
}
