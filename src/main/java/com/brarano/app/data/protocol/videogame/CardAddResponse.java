/*
 * Reply to CardAddRequest (100): data is a CardData pairing the user id uId with an int cardCount.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;
import java.io.Serializable;

public class CardAddResponse extends BaseResponse {
    private CardData data;

    public CardData getData() {
        return data;
    }

    public static class CardData implements Serializable {
        private String uId;
        private int cardCount;

        /**
         * getuId keeps the lower-case u of the field name uId.
         */
        public String getuId() {
            return uId;
        }

        public int getCardCount() {
            return cardCount;
        }
    }
}
