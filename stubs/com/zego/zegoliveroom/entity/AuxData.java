// Stand-in for the Zego LiveRoom SDK (a video-call service, not rebuilt): AuxData, audio the app mixes into what it publishes.
package com.zego.zegoliveroom.entity;

public class AuxData {
    public byte[] dataBuf;
    public int sampleRate;
    public int channelCount;
}
