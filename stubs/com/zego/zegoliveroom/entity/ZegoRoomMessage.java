// Stand-in for the Zego LiveRoom SDK (a video-call service, not rebuilt): ZegoRoomMessage, a text message from a user.
package com.zego.zegoliveroom.entity;

public class ZegoRoomMessage {
    public String fromUserID;
    public String fromUserName;
    public String content;
}
