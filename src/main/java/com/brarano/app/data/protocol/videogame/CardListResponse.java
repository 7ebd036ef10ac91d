/*
 * Reply to CardListRequest (104): data is a Decks object with two separate CardItem arrays,
 * adventure and truth, each read through its own getter.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;
import java.io.Serializable;

public class CardListResponse extends BaseResponse {
    private Decks data;

    public Decks getData() {
        return data;
    }

    public static class Decks implements Serializable {
        private CardItem[] adventure;
        private CardItem[] truth;

        public CardItem[] getAdventure() {
            return adventure;
        }

        public CardItem[] getTruth() {
            return truth;
        }
    }
}
