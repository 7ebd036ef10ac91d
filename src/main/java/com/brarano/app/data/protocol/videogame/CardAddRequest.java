/*
 * Request 100 has no fields. Its reply is parsed as CardAddResponse, whose data gives a user id
 * and a card count.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Adds video cards; answered (and also pushed) as 100.
 */
public class CardAddRequest extends BaseRequest {
    @Override
    public int getCode() {
        return 100;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return CardAddResponse.class;
    }
}
