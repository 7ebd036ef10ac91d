/*
 * Reply to TaskCompleteRequest (119) that exposes a single int, diamond, through a getter.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;

/**
 * diamond: the diamonds credited.
 */
public class TaskCompleteResponse extends BaseResponse {
    private int diamond;

    public int getDiamond() {
        return diamond;
    }
}
