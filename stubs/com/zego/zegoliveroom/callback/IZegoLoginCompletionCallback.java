// Stand-in for the Zego LiveRoom SDK (a video-call service, not rebuilt): IZegoLoginCompletionCallback.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoLoginCompletionCallback {
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList);
}
