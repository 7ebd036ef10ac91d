// Stand-in for the Zego LiveRoom SDK (a video-call service, not rebuilt): ZegoBigRoomMessage, a text message from a user.
package com.zego.zegoliveroom.entity;

public class ZegoBigRoomMessage {
    public String fromUserID;
    public String fromUserName;
    public String content;
}
