package com.brarano.app.data.media;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A message body of media items, as pushed or sent as JSON. Each item holds the remote and local
 * urls of an image or video and its extra parameters.
 */
public class MediaBean implements Serializable {
    public Body body;

    public static class Body implements Serializable {
        /**
         * Not initialized here, so body and contents may be null when the message has no media.
         */
        public MediaItem[] contents;
    }

    public static class MediaItem implements Serializable {
        public String img_url;
        public String local_img_url;
        public String thumbnails_url;
        public String local_thumbnails_url;
        public String video_url;
        public String local_video_url;
        public HashMap<String, String> extra_params;
    }
}
