package com.brarano.app.data.protocol.gift;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.GiftEvent;
import com.brarano.app.logic.videogame.model.GiftInfo;

/**
 * Gifts: 146 the gift shop list, 147 send a gift (errcode "050101" = balance too low), 150 send
 * a gift inside a game, 153 the gifts a user received (GiftInfo.sum = how many of each), 154
 * the server notice of a gift received (GiftEvent).
 */
public class GiftModels {

    public static class GiftListRequest extends BaseRequest {
        @Override
        public int getCode() {
            return 146;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return GiftListResponse.class;
        }
    }

    public static class GiftListResponse extends BaseResponse {
        private GiftInfo[] data;

        public GiftInfo[] getData() {
            return data;
        }
    }

    /**
     * Sends num gifts giftId to toUid; gameId is the current call's game, "0" outside a call.
     */
    public static class SendGiftRequest extends BaseRequest {
        private String gameId;
        private String giftId;
        private String toUid;
        private String num;

        /**
         * num is a string, so counts go out quoted, as "5" rather than 5. gameId must be "0" when
         * not in a call.
         */
        public SendGiftRequest(String gameId, String giftId, String toUid, String num) {
            this.gameId = gameId;
            this.giftId = giftId;
            this.toUid = toUid;
            this.num = num;
        }

        public String getNum() {
            return num;
        }

        /**
         * Keeps the inherited response class. A low balance shows up as the errcode in that reply.
         */
        @Override
        public int getCode() {
            return 147;
        }
    }

    /**
     * Sends gift giftId to toUid as a move of the game played in call gameId.
     */
    public static class GameGiftRequest extends BaseRequest {
        /**
         * There is no num field, so the request names no count.
         */
        private String gameId;
        private String giftId;
        private String toUid;

        public GameGiftRequest(String gameId, String giftId, String toUid) {
            this.gameId = gameId;
            this.giftId = giftId;
            this.toUid = toUid;
        }

        @Override
        public int getCode() {
            return 150;
        }
    }

    /**
     * Reuses GiftListResponse, so the shop list and the received list share one parsing path.
     * GiftInfo.sum matters only here.
     */
    public static class UserGiftsRequest extends BaseRequest {
        private String uid;

        public UserGiftsRequest(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }

        @Override
        public int getCode() {
            return 153;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return GiftListResponse.class;
        }
    }

    /**
     * The websocket notice 154: a gift this user received.
     */
    public static class GiftNoticeResponse extends BaseResponse {
        /**
         * Filled from the data key of the notice frame. It is null if the frame has none.
         */
        private GiftEvent.GiftNotice data;

        public GiftEvent.GiftNotice getData() {
            return data;
        }
    }
}
