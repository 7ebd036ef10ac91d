/*
 * Reply to request 186: data is the current call as a GameModels.GameCallInfo.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;

public class CurrentCallResponse extends BaseResponse {
    private GameModels.GameCallInfo data;

    public GameModels.GameCallInfo getData() {
        return data;
    }
}
