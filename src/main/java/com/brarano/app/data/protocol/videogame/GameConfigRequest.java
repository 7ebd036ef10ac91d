/*
 * Request 112 has no fields. The reply is parsed as GameConfigResponse, an array of
 * UserLevel.LevelItem entries.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Asks for the level table.
 */
public class GameConfigRequest extends BaseRequest {
    @Override
    public int getCode() {
        return 112;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return GameConfigResponse.class;
    }
}
