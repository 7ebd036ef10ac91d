/*
 * Reply to RankListRequest whose data holds an array of RankItem entries.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;

public class RankListResponse extends BaseResponse {
    private RankItem[] data;

    public RankItem[] getData() {
        return data;
    }
}
