package com.brarano.app.data.protocol.history;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.DailySummary;
import com.brarano.app.logic.videogame.model.GameHistoryItem;

/**
 * Call history (CallHistoryManager): 82 a page of the calls of a type, 172 today's earnings
 * summary, 175 calls removed from the history.
 */
public class HistoryModels {

    /**
     * A page of the calls of type (0 outgoing, 2 answered, 3 matches, 2000-2002 the earnings
     * lists).
     */
    public static class HistoryListRequest extends BaseRequest {
        /**
         * type and page are sent unchecked.
         */
        private int type;
        private int page;

        public HistoryListRequest(int type, int page) {
            this.type = type;
            this.page = page;
        }

        public int getType() {
            return type;
        }

        public int getPage() {
            return page;
        }

        @Override
        public int getCode() {
            return 82;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return HistoryListResponse.class;
        }
    }

    public static class HistoryListResponse extends BaseResponse {
        private GameHistoryItem[] data;
        /**
         * True while more pages remain. The next page to ask for is page + 1.
         */
        private boolean more;

        public GameHistoryItem[] getData() {
            return data;
        }

        public boolean isMore() {
            return more;
        }
    }

    /**
     * Has no fields. The summary is always today's for the user sending it.
     */
    public static class SummaryRequest extends BaseRequest {
        @Override
        public int getCode() {
            return 172;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return SummaryResponse.class;
        }
    }

    /**
     * The summary and the text of its help hint.
     */
    public static class SummaryResponse extends BaseResponse {
        private DailySummary data;
        /**
         * data and tips are read independently, so either may be null when the reply lacks it.
         */
        private String tips;

        public DailySummary getData() {
            return data;
        }

        public String getTips() {
            return tips;
        }
    }

    /**
     * Removes the calls with the users uids (started at startTimes) from the history of type.
     */
    public static class RemoveHistoryRequest extends BaseRequest {
        private int type;
        private String[] uids;
        private String[] startTimes;

        /**
         * The arrays are stored as passed, not copied, so changing them before sending changes the
         * request. Their lengths are not checked against each other.
         */
        public RemoveHistoryRequest(int type, String[] uids, String[] startTimes) {
            this.type = type;
            this.uids = uids;
            this.startTimes = startTimes;
        }

        @Override
        public int getCode() {
            return 175;
        }
    }
}
