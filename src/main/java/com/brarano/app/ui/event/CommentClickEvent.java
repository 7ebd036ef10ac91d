package com.brarano.app.ui.event;

/**
 * Posted when a comment is tapped, to reply to its author.
 */
public class CommentClickEvent {
    public String userId;
    public String nickName;

    /**
     * Both values are kept as given; null is not rejected.
     */
    public CommentClickEvent(String userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }
}
