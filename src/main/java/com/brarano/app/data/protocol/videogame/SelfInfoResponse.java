/*
 * Reply to SelfInfoRequest (105) that wraps one SelfInfo record of the user's own state and
 * counters. The record exposes them only through getters and has no setters.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseResponse;
import java.io.Serializable;

public class SelfInfoResponse extends BaseResponse {
    private SelfInfo data;

    public SelfInfo getData() {
        return data;
    }

    public static class SelfInfo implements Serializable {
        /**
         * live_state and auth_state are ints, while agencyStatus and vipStatus below are strings,
         * so callers must compare the two kinds differently.
         */
        private int live_state;
        private int auth_state;
        private String agencyStatus;
        private String vcr_url;
        /**
         * Unlike the int counters that follow, appraise_cnt is a String, so a reader has to parse
         * it before doing arithmetic.
         */
        private String appraise_cnt;
        private int videoCount;
        private int privateVideoCount;
        private int giftCnt;
        private int followCount;
        /**
         * bindInvitecode is an int rather than a boolean, and this class defines none of its
         * values.
         */
        private int bindInvitecode;
        private String vipStatus;
        private String vipDesc;

        public int getLive_state() {
            return live_state;
        }

        public int getAuth_state() {
            return auth_state;
        }

        public String getAgencyStatus() {
            return agencyStatus;
        }

        public String getVcr_url() {
            return vcr_url;
        }

        public String getAppraise_cnt() {
            return appraise_cnt;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public int getPrivateVideoCount() {
            return privateVideoCount;
        }

        public int getGiftCnt() {
            return giftCnt;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getBindInvitecode() {
            return bindInvitecode;
        }

        public String getVipStatus() {
            return vipStatus;
        }

        public String getVipDesc() {
            return vipDesc;
        }
    }
}
