/*
 * Matching message types: QueueRequest sends a page type under code 166 and parses the reply as an
 * array of banners. WaitingUsersNotice has no request of its own; it is the shape a code-170
 * websocket frame is parsed into.
 */
package com.brarano.app.data.protocol.match;

import com.brarano.app.data.bean.banner.BannerInfo;
import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.GameWaitingUser;

/**
 * Matching: 166 the banner queue of a page (MatchQueueManager), 170 the users waiting for a
 * first call (websocket notice, MatchManager).
 */
public class MatchModels {

    public static class QueueRequest extends BaseRequest {
        /**
         * Says which page's queue to read; it is sent as given, with no check of its value.
         */
        private int type;

        public QueueRequest(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        @Override
        public int getCode() {
            return 166;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return QueueResponse.class;
        }
    }

    public static class QueueResponse extends BaseResponse {
        private BannerInfo[] data;

        public BannerInfo[] getData() {
            return data;
        }
    }

    /**
     * Notice 170: {"what":170,"data":[GameWaitingUser...]}.
     */
    public static class WaitingUsersNotice extends BaseResponse {
        /**
         * Filled only when a frame is parsed, since the class has no setter; it holds every
         * waiting user the notice lists.
         */
        private GameWaitingUser[] data;

        public GameWaitingUser[] getData() {
            return data;
        }
    }
}
