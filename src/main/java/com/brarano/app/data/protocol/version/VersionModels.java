package com.brarano.app.data.protocol.version;

import com.brarano.app.data.HintConfig;
import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

/**
 * Update check (HintConfig), code 197: the installed version and channel; the reply's data is the
 * newer version to install, absent when the app is up to date.
 */
public class VersionModels {

    public static class VersionRequest extends BaseRequest {
        private String version;
        private String channel;

        /**
         * Both values are plain strings, stored as given with no checks.
         */
        public VersionRequest(String version, String channel) {
            this.version = version;
            this.channel = channel;
        }

        @Override
        public int getCode() {
            return 197;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            // The newer version comes back as a HintConfig entry, so changes to that entry's shape
            // change this reply.
            return VersionResponse.class;
        }
    }

    public static class VersionResponse extends BaseResponse {
        private HintConfig.HintConfigEntry data;

        public HintConfig.HintConfigEntry getData() {
            return data;
        }
    }
}
