// Stand-in for the Zego LiveRoom SDK (a video-call service, not rebuilt): ZegoStreamQuality, a stream's bitrates in kbit/s.
package com.zego.zegoliveroom.entity;

public class ZegoStreamQuality {
    public double videoBitrate;
    public double audioBitrate;
}
