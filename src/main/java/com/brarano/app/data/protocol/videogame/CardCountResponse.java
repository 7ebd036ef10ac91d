/*
 * Parsed form of notice 101, where the count sits one level down: callers read
 * getData().getCardCount(), so data must be non-null first.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;
import java.io.Serializable;

/**
 * Server notice 101: the current number of video cards.
 */
public class CardCountResponse extends BaseResponse {
    private CardCount data;

    public CardCount getData() {
        return data;
    }

    public static class CardCount implements Serializable {
        private int cardCount;

        public int getCardCount() {
            return cardCount;
        }
    }
}
