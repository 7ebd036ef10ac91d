// Stand-in for the Zego LiveRoom SDK (a video-call service, not rebuilt): IZegoAudioPrepCallback, captured audio handed over for processing.
package com.zego.zegoliveroom.callback;

import java.nio.ByteBuffer;

public interface IZegoAudioPrepCallback {
    void onAudioPrep(ByteBuffer inData, int sampleCount, int bitDepth, int sampleRate, ByteBuffer outData);
}
