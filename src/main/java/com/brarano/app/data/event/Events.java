package com.brarano.app.data.event;

/**
 * Holder of small EventBus events.
 */
public class Events {

    /**
     * Result of a share started from a web page: the share type and its result data, both sent
     * back to the page.
     */
    public static class ShareResultEvent {
        private int type;
        private String data;

        /**
         * Both values are fixed at construction; there are no setters.
         */
        public ShareResultEvent(int type, String data) {
            this.type = type;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public String getData() {
            return data;
        }
    }
}
