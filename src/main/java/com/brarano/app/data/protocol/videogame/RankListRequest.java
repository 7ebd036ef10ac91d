/*
 * Request with code 126 that takes no parameters. Its reply is read as RankListResponse, an array
 * of RankItem.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

public class RankListRequest extends BaseRequest {
    @Override
    public int getCode() {
        return 126;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return RankListResponse.class;
    }
}
