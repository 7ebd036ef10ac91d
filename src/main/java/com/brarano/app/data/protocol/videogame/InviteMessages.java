package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

import java.io.Serializable;

/**
 * The own invite code and the code of the inviter (120).
 */
public class InviteMessages {

    /**
     * Carries no fields; code 120 alone asks for both invite codes.
     */
    public static class InviteInfoRequest extends BaseRequest {
        @Override
        public int getCode() {
            return 120;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return InviteInfoResponse.class;
        }
    }

    public static class InviteInfoResponse extends BaseResponse {
        private InviteInfo data;

        public InviteInfo getData() {
            return data;
        }
    }

    /**
     * myCode is the user's own code, inviteCode the code bound from the inviter, cardCount the
     * cards an invite earns.
     */
    public static class InviteInfo implements Serializable {
        /**
         * myCode has no setter; inviteCode does, so it can be changed on the client without a new
         * 120 request.
         */
        private String myCode;
        private String inviteCode;
        /**
         * An int, so it reads 0 until the reply sets it.
         */
        private int cardCount;

        public String getMyCode() {
            return myCode;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public int getCardCount() {
            return cardCount;
        }
    }
}
