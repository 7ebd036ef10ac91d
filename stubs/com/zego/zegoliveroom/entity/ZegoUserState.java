// Stand-in for the Zego LiveRoom SDK (a video-call service, not rebuilt): ZegoUserState, a user joining (updateFlag 1) or leaving (2) the room.
package com.zego.zegoliveroom.entity;

public class ZegoUserState {
    public String userID;
    public String userName;
    public int updateFlag;
}
