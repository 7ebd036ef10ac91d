package com.brarano.app.data;

/**
 * A voice or video recorder as the screens see it: start with a listener, stop to get the file.
 */
public interface RecordCallbacks {

    /**
     * Returns false when the recorder could not start; the listener then gets no callbacks.
     */
    boolean startRecord(RecordListener listener);

    /**
     * Returns the recorded file path, or one of the markers "no" (nothing was recording),
     * "short" (under the minimum length, file dropped) and "other" (the recorder failed).
     * With cancel set the file is dropped and "no" is returned.
     */
    String stopRecord(boolean cancel);

    /**
     * Recording callbacks. Every method is optional, so listeners override only what they show.
     */
    abstract class RecordListener {
        /**
         * All defaults are empty, so a callback that is not overridden is silently ignored.
         */
        public void onRecordStart() {
        }

        /**
         * Seconds recorded so far.
         */
        public void onProgress(int progress) {
        }

        /**
         * Input level from 0 to 100.
         */
        public void onRecordVolume(int volume) {
        }

        /**
         * The recorder reached its time limit by itself; the clip is ready to be taken with
         * stopRecord.
         */
        public void onRecordComplete() {
        }

        /**
         * The recorder failed while recording.
         */
        public void onRecordCancel() {
        }

        /**
         * Empty by default, like the other callbacks.
         */
        public void onRecordEnd() {
        }
    }
}
