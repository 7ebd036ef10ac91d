package com.brarano.app.data.model;

import java.io.Serializable;

/**
 * A comment on a video. createTime is epoch millis as text; target* describe the comment it
 * replies to and are empty for a top-level comment.
 */
public class VideoComment implements Serializable {
    private String id;
    private String text;
    private String authorName;
    private String authorUrl;
    /**
     * createTime is text, so parse it as a long of epoch millis before formatting or sorting.
     */
    private String createTime;
    /**
     * A reply has a non-empty targetId. targetName and targetText quote the comment it answers and
     * belong with that id.
     */
    private String targetId;
    private String targetName;
    private String targetText;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getTargetText() {
        return targetText;
    }
}
