/*
 * CallRequest (85) starts a call and is answered by CallResponse. The reply carries either a
 * GameCallInfo in data or, when the call fails, a hostList of other hosts. GameCallInfo is the
 * shared description of one call, and CurrentCallResponse reuses it. Some of its fields have
 * setters, so client code can fill or change an instance as well as read one parsed from a reply.
 * ErrorData is an empty Serializable type.
 */
package com.brarano.app.data.protocol.videogame;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.AnchorProfile;

import java.io.Serializable;

/**
 * The call request (85) and the call data the server sends back.
 */
public class GameModels {

    /**
     * Calls tid from fid (self); fromType tells which screen the call was made from.
     */
    public static class CallRequest extends BaseRequest {
        /**
         * All three fields are set only through setters; tid and fid stay null and fromType stays
         * 0 until then.
         */
        private String tid;
        private String fid;
        private int fromType;

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setFromType(int fromType) {
            this.fromType = fromType;
        }

        @Override
        public int getCode() {
            return 85;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return CallResponse.class;
        }
    }

    /**
     * On failure hostList may carry other hosts to call instead.
     */
    public static class CallResponse extends BaseResponse {
        /**
         * Nothing here ties data and hostList together, so either can be null on its own and each
         * needs its own null check.
         */
        private GameCallInfo data;
        private AnchorProfile[] hostList;

        public GameCallInfo getData() {
            return data;
        }

        public AnchorProfile[] getHostList() {
            return hostList;
        }
    }

    /**
     * Details of a failed request (the "errdata" of a reply).
     */
    public static class ErrorData implements Serializable {
    }

    /**
     * One call: its game id, the other user, the media stream and its timers (seconds).
     */
    public static class GameCallInfo implements Serializable {
        private String gameId;
        private String remoteStream;
        /**
         * channelKey and truthCall have setters but no getters, so this class only ever writes
         * them.
         */
        private String channelKey;
        private String notice;
        private boolean truthCall;
        private String tid;
        private String userId;
        /**
         * nickName can only be read, while tid and userId also have setters.
         */
        private String nickName;
        /**
         * Of the four int timers, only callTime has a setter. timer, waitTime and expriseTime keep
         * whatever value the instance was given, or 0 if none.
         */
        private int timer;
        private int waitTime;
        private int callTime;
        private int expriseTime;
        /**
         * virtalCall and directCall are read-only flags, false unless set when the instance is
         * filled.
         */
        private boolean virtalCall;
        private boolean directCall;
        /**
         * userInfo holds an AnchorProfile alongside the plain userId and nickName, and has no
         * setter.
         */
        private AnchorProfile userInfo;

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getRemoteStream() {
            return remoteStream;
        }

        public void setRemoteStream(String remoteStream) {
            this.remoteStream = remoteStream;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setTruthCall(boolean truthCall) {
            this.truthCall = truthCall;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getTimer() {
            return timer;
        }

        public int getWaitTime() {
            return waitTime;
        }

        public int getCallTime() {
            return callTime;
        }

        public void setCallTime(int callTime) {
            this.callTime = callTime;
        }

        public int getExpriseTime() {
            return expriseTime;
        }

        public boolean isVirtalCall() {
            return virtalCall;
        }

        public boolean isDirectCall() {
            return directCall;
        }

        public AnchorProfile getUserInfo() {
            return userInfo;
        }
    }
}
