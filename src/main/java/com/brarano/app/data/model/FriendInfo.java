package com.brarano.app.data.model;

import java.io.Serializable;

/**
 * A contact (friend, follower or followed user). pinyin is the sort key of the nickname and
 * orderStatus the user's online/call state as the server sends it.
 */
public class FriendInfo implements Serializable {
    /**
     * The field names are the JSON keys of the reply, so renaming one stops it from being filled.
     */
    public String uid;
    public String nickName;
    public String headerUrl;
    public String pinyin;
    public String orderStatus;
}
