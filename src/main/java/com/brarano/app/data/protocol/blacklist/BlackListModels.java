/*
 * Request and reply types for the black list: the read request maps code 199 to BlackListResponse,
 * whose data array holds the blocked users' profiles, while the change request carries a target
 * uid and an opType under code 195.
 */
package com.brarano.app.data.protocol.blacklist;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.AnchorProfile;

/**
 * The user's black list (BlackListManager): 199 reads it, 195 adds (opType "1") or removes
 * (opType "0") a user.
 */
public class BlackListModels {

    public static class BlackListRequest extends BaseRequest {
        @Override
        public int getCode() {
            return 199;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return BlackListResponse.class;
        }
    }

    public static class BlackListResponse extends BaseResponse {
        private AnchorProfile[] data;

        public AnchorProfile[] getData() {
            return data;
        }
    }

    /**
     * It does not override getResponseClass, so the 195 reply is parsed with whatever BaseRequest
     * returns; opType is sent exactly as given, with no check that it is "1" or "0".
     */
    public static class BlackListOpRequest extends BaseRequest {
        private String uid;
        private String opType;

        public BlackListOpRequest(String uid, String opType) {
            this.uid = uid;
            this.opType = opType;
        }

        public String getUid() {
            return uid;
        }

        public String getOpType() {
            return opType;
        }

        @Override
        public int getCode() {
            return 195;
        }
    }
}
