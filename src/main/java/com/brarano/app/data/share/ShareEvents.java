package com.brarano.app.data.share;

/**
 * Events of a share started by DataManager.
 */
public class ShareEvents {

    /**
     * Posted when a share was asked for: code 0 when the share sheet opened, otherwise not 0.
     * errorCode carries a server error code when there is one, else 0.
     */
    public static class ShareStartEvent {
        private final int code;
        private final int errorCode;

        public ShareStartEvent(int code, int errorCode) {
            this.code = code;
            this.errorCode = errorCode;
        }

        public int getCode() {
            return code;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    /**
     * Posted when the user comes back from the share sheet.
     */
    public static class ShareEndEvent {
    }
}
