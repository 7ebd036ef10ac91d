package com.brarano.app.ui.videogame;

/**
 * Holds the event of the own profile video: only the event is in use.
 */
public class VideoGameActivity {

    /**
     * Type 1: drop the profile video player; type 2: play the newly uploaded video at videoPath.
     */
    public static class UploadVideoEvent {
        /**
         * 1 or 2, as in the class comment; videoPath is read only for type 2.
         */
        private final int type;
        private final String videoPath;

        public UploadVideoEvent(int type, String videoPath) {
            this.type = type;
            this.videoPath = videoPath;
        }

        public int getType() {
            return type;
        }

        public String getVideoPath() {
            return videoPath;
        }
    }
}
