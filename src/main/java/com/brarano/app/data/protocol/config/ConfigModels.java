package com.brarano.app.data.protocol.config;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Push set-up (ConfigManager): 193 registers the device's push token for the signed-in user,
 * 194 is a notice the server pushes over the websocket, e.g. {"what":194,"action":"hwms_forbid"}.
 */
public class ConfigModels {

    public static class PushTokenRequest extends BaseRequest {
        private String token;

        /**
         * The token is passed through unchanged. Null or empty values are not checked.
         */
        public PushTokenRequest(String token) {
            this.token = token;
        }

        @Override
        public int getCode() {
            return 193;
        }
    }

    public static class PushNoticeResponse extends BaseResponse {
        /**
         * Names what the server asks for. It is null when the notice has no action key.
         */
        private String action;

        public String getAction() {
            return action;
        }
    }
}
