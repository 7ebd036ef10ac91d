/*
 * One request class serves both rankings: the caller passes code 202 or 203 together with the list
 * type and page. Both codes are parsed into the same RankPageResponse of profiles plus hasMore.
 */
package com.brarano.app.data.protocol.rank;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.AnchorProfile;

/**
 * The contribution rankings (RankDataManager): 202 the host (anchor) ranking, 203 the rich
 * (spender) ranking. listType 1 = day, 2 = week, 3 = total; pages count from 1.
 */
public class RankModels {

    public static class RankPageRequest extends BaseRequest {
        /**
         * transient keeps the code out of the serialized body, so only listType and page are sent;
         * for example, new RankPageRequest(203, 2, 1) asks for page 1 of the weekly rich ranking.
         */
        private transient int code;
        private int listType;
        private int page;

        public RankPageRequest(int code, int listType, int page) {
            this.code = code;
            this.listType = listType;
            this.page = page;
        }

        public int getListType() {
            return listType;
        }

        public int getPage() {
            return page;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return RankPageResponse.class;
        }
    }

    public static class RankPageResponse extends BaseResponse {
        private AnchorProfile[] data;
        private boolean hasMore;

        public AnchorProfile[] getData() {
            return data;
        }

        public boolean hasMore() {
            return hasMore;
        }
    }
}
