/*
 * Record types share one request class per shape: RecordListRequest pages through card records or
 * diamond logs according to the code it is given, and RecordDetailRequest fetches one record by
 * the hId of a list item. Each code pair parses into the same response class. Withdraw records
 * come from a single request with no paging field.
 */
package com.brarano.app.data.protocol.record;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.ItemLabels;
import com.brarano.app.logic.videogame.model.TransactionRecord;
import com.brarano.app.logic.videogame.model.VideoCardRecord;

/**
 * The user's records: 144 / 145 call-card records (list page / one record), 97 / 98 diamond logs
 * (list page / one record), 173 withdraw records. Pages count from 1.
 */
public class RecordModels {

    /**
     * One page of a record list: code 144 card records, 97 diamond logs.
     */
    public static class RecordListRequest extends BaseRequest {
        /**
         * transient keeps the code out of the serialized body, so only page is sent; the
         * constructor does not check that the code is 144 or 97.
         */
        private transient int code;
        private int page;

        public RecordListRequest(int code, int page) {
            this.code = code;
            this.page = page;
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
            return RecordListResponse.class;
        }
    }

    public static class RecordListResponse extends BaseResponse {
        private ItemLabels[] data;
        private boolean hasMore;

        public ItemLabels[] getData() {
            return data;
        }

        public boolean hasMore() {
            return hasMore;
        }
    }

    /**
     * One record by its id (ItemLabels.hId): code 145 card record, 98 diamond log.
     */
    public static class RecordDetailRequest extends BaseRequest {
        private transient int code;
        /**
         * The code is again transient and unchecked; for example, new RecordDetailRequest(145,
         * hId) fetches one card record and 98 fetches a diamond log, both parsed as
         * VideoCardRecord.
         */
        private String hId;

        public RecordDetailRequest(int code, String hId) {
            this.code = code;
            this.hId = hId;
        }

        public String getHId() {
            return hId;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return RecordDetailResponse.class;
        }
    }

    public static class RecordDetailResponse extends BaseResponse {
        private VideoCardRecord data;

        public VideoCardRecord getData() {
            return data;
        }
    }

    /**
     * Unlike the other record list requests, it has no page field.
     */
    public static class WithdrawRecordRequest extends BaseRequest {
        @Override
        public int getCode() {
            return 173;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return WithdrawRecordResponse.class;
        }
    }

    public static class WithdrawRecordResponse extends BaseResponse {
        private TransactionRecord[] data;

        public TransactionRecord[] getData() {
            return data;
        }
    }
}
