// Stand-in for the Zego LiveRoom SDK (a video-call service, not rebuilt): ZegoConversationMessage, a text message from a user.
package com.zego.zegoliveroom.entity;

public class ZegoConversationMessage {
    public String fromUserID;
    public String fromUserName;
    public String content;
}
