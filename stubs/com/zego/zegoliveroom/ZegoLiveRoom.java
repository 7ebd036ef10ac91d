// Stand-in for the Zego LiveRoom SDK (a video-call service, not rebuilt): ZegoLiveRoom, logs in, publishes and plays with every request granted; no media leaves or reaches the device and no other user is ever in the room.
package com.zego.zegoliveroom;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoAudioPrepCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/** Callbacks arrive on the main thread, as the SDK delivers them. */
public class ZegoLiveRoom {
    private static SDKContext sdkContext;
    private static String userID;
    private static String userName;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private String roomID;
    private String publishingStreamID;
    private final Set<String> playingStreams = new HashSet<>();
    private boolean previewing;
    private boolean frontCam = true;
    private boolean cameraEnabled = true;
    private View previewView;

    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoRoomCallback roomCallback;
    private IZegoIMCallback imCallback;
    private IZegoAudioPrepCallback audioPrepCallback;

    /** Where the SDK would find its native library and write its log, and the application. */
    public interface SDKContext {
        String getSoFullPath();

        String getLogPath();

        Application getAppContext();
    }

    public static boolean setSDKContext(SDKContext context) {
        sdkContext = context;
        return context != null && context.getAppContext() != null;
    }

    public static boolean setUser(String id, String name) {
        userID = id;
        userName = name;
        return true;
    }

    /**
     * appID and appSignature are ignored, so any values pass once setSDKContext has been called;
     * the SDK uses them to authenticate with its service.
     */
    public boolean initSDK(long appID, byte[] appSignature) {
        initialized = sdkContext != null;
        return initialized;
    }

    public boolean unInitSDK() {
        logoutRoom();
        initialized = false;
        return true;
    }

    public boolean loginRoom(String roomID, String roomName, int role, final IZegoLoginCompletionCallback callback) {
        if (!initialized || userID == null) {
            return false;
        }
        this.roomID = roomID;
        main.post(new Runnable() {
            @Override
            public void run() {
                // This always reports error 0 with an empty stream list, whereas the SDK lists the
                // streams already in the room.
                callback.onLoginCompletion(0, new ZegoStreamInfo[0]);
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        stopPublishing();
        playingStreams.clear();
        roomID = null;
        return true;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    public void setZegoAudioPrepCallback(IZegoAudioPrepCallback callback) {
        audioPrepCallback = callback;
    }

    public boolean setPreviewView(View view) {
        previewView = view;
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        return previewView != null;
    }

    /**
     * Only a flag is set here: no camera opens and nothing is drawn into the preview view, unlike
     * the SDK.
     */
    public boolean startPreview() {
        previewing = true;
        return true;
    }

    public boolean stopPreview() {
        previewing = false;
        return true;
    }

    public boolean setFrontCam(boolean front) {
        frontCam = front;
        return true;
    }

    public boolean enableCamera(boolean enable) {
        cameraEnabled = enable;
        return true;
    }

    /**
     * This body is empty; the SDK adapts publishing quality to the network when this is on.
     */
    public void enableTrafficControl(int properties, boolean enable) {
    }

    public boolean startPublishing(final String streamID, String title, int flag) {
        if (roomID == null) {
            return false;
        }
        publishingStreamID = streamID;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (publisherCallback != null && streamID.equals(publishingStreamID)) {
                    HashMap<String, Object> info = new HashMap<>();
                    // Only streamID goes into the info; the SDK also adds the stream's playback
                    // URL lists.
                    info.put("streamID", streamID);
                    publisherCallback.onPublishStateUpdate(0, streamID, info);
                }
            }
        });
        return true;
    }

    public boolean stopPublishing() {
        publishingStreamID = null;
        return true;
    }

    public boolean startPlayingStream(final String streamID, View view) {
        if (roomID == null) {
            return false;
        }
        playingStreams.add(streamID);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (playerCallback != null && playingStreams.contains(streamID)) {
                    playerCallback.onPlayStateUpdate(0, streamID);
                }
            }
        });
        return true;
    }

    public boolean updatePlayView(String streamID, View view) {
        return playingStreams.contains(streamID);
    }

    public boolean setViewMode(int mode, String streamID) {
        return playingStreams.contains(streamID);
    }

    public boolean stopPlayingStream(String streamID) {
        return playingStreams.remove(streamID);
    }
}
