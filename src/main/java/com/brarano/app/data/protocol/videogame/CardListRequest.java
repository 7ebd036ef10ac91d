/*
 * Request 104 has no fields. The reply is parsed as CardListResponse, whose data holds both decks
 * as CardItem arrays.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Asks for the truth and adventure decks.
 */
public class CardListRequest extends BaseRequest {
    @Override
    public int getCode() {
        return 104;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return CardListResponse.class;
    }
}
