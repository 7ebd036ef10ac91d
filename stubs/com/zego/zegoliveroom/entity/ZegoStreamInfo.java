// Stand-in for the Zego LiveRoom SDK (a video-call service, not rebuilt): ZegoStreamInfo, a stream in the room.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String userID;
    public String userName;
    public String streamID;
    public String extraInfo;
}
