/*
 * Runs a one-to-one video chat room on the Zego live-room SDK. enterRoom stores the requested room
 * and asks for camera and microphone access. startLogin then logs into that room and registers the
 * publisher, room, IM, audio and player callbacks. A successful login starts publishing the local
 * camera and plays any streams already in the room, and later stream updates start or stop
 * playback. Callbacks that change fields post their work to the UI thread, and some failure codes
 * from login, publish and play are retried up to three times each. leaveRoom, which onDestroy also
 * runs, stops everything and resets the counters.
 */
package com.brarano.app.ui.videogame;

import android.os.Build;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brarano.app.R;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.ReportManager;
import com.brarano.app.logic.videogame.ZegoApiManager;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.JsonUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils2;
import com.brarano.app.util.permission.PermissionHelper;
import com.zego.zegoavkit2.IZegoMediaPlayerCallback;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoAudioPrepCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoConversationMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoStreamQuality;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class VideoChatViewActivity extends BaseActivity {
    /**
     * Read only by startPublish and passed to enableCamera, so a change takes effect at the next
     * publish.
     */
    public boolean cameraEnabled = true;
    /**
     * Set by startPlay and cleared by stopPlayStream. When it is false at login, the loading hint
     * is shown.
     */
    private boolean isPlaying;
    /**
     * Null until the first startLogin, and null again after onDestroy. Most methods skip their SDK
     * calls while it is null.
     */
    protected ZegoLiveRoom liveRoom;
    /**
     * Built in startLogin from the uid and the room id. startPublish does nothing while it is
     * empty.
     */
    protected String publishStreamId;
    /**
     * Only onPublishSucceeded sets this to true, after publish state 0. onPublishStopped clears
     * it.
     */
    protected boolean isPublishing;
    private boolean isLoggedIn;
    /**
     * Lets startLogin keep an existing room session instead of logging in again; see the note at
     * the login call.
     */
    private boolean isRoomLoggedIn;
    /**
     * Tracked here because the switch button only flips it. startPublish resets it to true.
     */
    private boolean frontCam;
    /**
     * Each retry counter is capped at 3. Success or leaveRoom resets it.
     */
    private int loginRetryCount;
    private int playRetryCount;
    private int publishRetryCount;
    /**
     * Counts consecutive play-quality reports in which both the audio and video bitrates are at
     * most 0.1.
     */
    private int lowQualityCount;
    /**
     * Copy of currentRoomId taken at login. The login retries, the publish stream id and every
     * report use it.
     */
    private String roomId;
    /**
     * Set by enterRoom and consumed by startLogin, which moves it into currentRoomId.
     */
    private String pendingRoomId;
    private String pendingExtra;
    /**
     * The last stream id given to startPlay. An empty string means nothing has been played yet.
     */
    private String playStreamId;
    /**
     * True puts the local preview in view_fl_chat and the remote stream in view_fl_main; false
     * swaps them.
     */
    private boolean previewOnTop;
    /**
     * The room targeted by the last startLogin. It is compared with pendingRoomId to decide
     * whether the current session can be kept.
     */
    public String currentRoomId;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_eq_chat_view;
    }
    
    public VideoChatViewActivity() {
        this.isPlaying = false;
        this.liveRoom = null;
        this.publishStreamId = null;
        this.isPublishing = false;
        this.isLoggedIn = false;
        this.isRoomLoggedIn = false;
        this.loginRetryCount = 0;
        this.playRetryCount = 0;
        this.publishRetryCount = 0;
        this.lowQualityCount = 0;
        
        this.playStreamId = "";
        this.previewOnTop = true;
        this.currentRoomId = "1234";
    }
    
    /**
     * Creates a TextureView in view_fl_main on first use and returns that same first child
     * afterwards. The cast assumes the container's first child is a TextureView.
     */
    private TextureView getPrimaryTextureView() {
        FrameLayout textureViewContainer = (FrameLayout) this.findViewById(R.id.view_fl_main);
        TextureView mainTextureView;
        if (textureViewContainer.getChildCount() > 0) {
            mainTextureView = (TextureView) textureViewContainer.getChildAt(0);
        } else {
            mainTextureView = new TextureView(this.getBaseContext());
            textureViewContainer.addView(mainTextureView);
        }
        return mainTextureView;
    }
    
    /**
     * getPreviewView and getPlayView always pick opposite containers, so the preview and the
     * remote stream never share a view.
     */
    private TextureView getPreviewView() {
        if (!this.previewOnTop) {
            return this.getPrimaryTextureView();
        }
        return this.getSecondaryTextureView();
    }
    
    private TextureView getPlayView() {
        if (this.previewOnTop) {
            return this.getPrimaryTextureView();
        }
        return this.getSecondaryTextureView();
    }
    
    private TextureView getSecondaryTextureView() {
        FrameLayout textureViewContainer = (FrameLayout) this.findViewById(R.id.view_fl_chat);
        TextureView mainTextureView;
        if (textureViewContainer.getChildCount() > 0) {
            mainTextureView = (TextureView) textureViewContainer.getChildAt(0);
        } else {
            mainTextureView = new TextureView(this.getBaseContext());
            textureViewContainer.addView(mainTextureView);
        }
        return mainTextureView;
    }
    
    // Swaps the preview and the remote stream between the two containers.
    private void refreshViews() {
        // The flag is flipped first so that getPlayView and getPreviewView below return the
        // containers for the new layout.
        this.setPreviewOnTop(!this.isPreviewOnTop());
        if (this.liveRoom != null) {
            if (this.getPlayView() != null) {
                this.liveRoom.updatePlayView(this.playStreamId, this.getPlayView());
            }
            if (this.getPreviewView() != null) {
                this.liveRoom.setPreviewView(this.getPreviewView());
            }
        }
    }
    
    /**
     * Called from setLoggedIn(true), so each successful login creates a player. Only the start,
     * end and error callbacks reach the overridable hooks, and the error code is dropped.
     */
    public void initMediaPlayer() {
        ZegoApiManager.getInstance().initZegoMediaPlayer();
        ZegoApiManager.getInstance().setCallBack(new IZegoMediaPlayerCallback() {
            public void onPlayEnd() {
                VideoChatViewActivity.this.onPlayEnded();
            }
            
            public void onPlayError(final int errorCode) {
                VideoChatViewActivity.this.onPlayFailed();
            }
            
            public void onAudioBegin() {
            }
            
            public void onVideoBegin() {
            }
            
            public void onPlayPause() {
            }
            
            public void onPlayResume() {
            }
            
            public void onPlayStop() {
            }
            
            public void onPlayStart() {
                VideoChatViewActivity.this.onPlayStarted();
            }
            
            public void onBufferBegin() {
            
            }
            
            public void onBufferEnd() {
            }
            
            public void onSeekComplete(final int errorCode, final long position) {
            }
        });
    }
    
    @Override
    protected boolean registerEventBus() {
        return false;
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onDestroy() {
        // leaveRoom runs before the SDK is released, so the stop and logout calls still reach a
        // live SDK.
        super.onDestroy();
        this.leaveRoom();
        if (this.liveRoom != null) {
            try {
                ZegoApiManager.getInstance().releaseSDK();
            } catch (UnsatisfiedLinkError e) {
                Logger.logThrowable(e);
            }
        }
        // Cleared so that any later call skips the SDK instead of using the released room.
        this.liveRoom = null;
    }
    
    public void onEncCallClicked(final View v) {
        // Finishing leads to onDestroy, which leaves the room and releases the SDK.
        this.finish();
    }
    
    public void onSwitchCameraClicked(final View v) {
        if (this.liveRoom != null) {
            // startPublish sets frontCam to true, so the first tap after publishing passes false.
            this.liveRoom.setFrontCam(this.frontCam = !this.frontCam);
        }
    }
    
    public boolean isPreviewOnTop() {
        return this.previewOnTop;
    }
    
    public void setPreviewOnTop(final boolean previewOnTop) {
        this.previewOnTop = previewOnTop;
    }
    
    /**
     * Expects enterRoom to have set pendingRoomId first. The SDK is set up lazily here on the
     * first call.
     */
    protected void startLogin() {
        if (this.liveRoom == null) {
            ZegoApiManager.getInstance().initSDK();
            this.liveRoom = ZegoApiManager.getInstance().getZegoLiveRoom();
        }
        // Example: currentRoomId starts as "1234". enterRoom("1234") makes this true, so the
        // session is kept, and the login below still runs because isRoomLoggedIn starts false.
        // enterRoom("88") after a login to "1234" makes it false, logs out and logs into "88".
        final boolean resumeRoomLogin = this.pendingRoomId != null && this.currentRoomId != null && this.pendingRoomId.equals(this.currentRoomId);
        if (!resumeRoomLogin) {
            if (this.isRoomLoggedIn) {
                this.liveRoom.logoutRoom();
            }
            this.isRoomLoggedIn = false;
        }
        this.currentRoomId = this.pendingRoomId;
        this.pendingRoomId = null;
        // The pending request is consumed here, so a later startLogin only sees a room that
        // enterRoom set again.
        this.pendingExtra = null;
        if (!this.isRoomLoggedIn) {
            this.roomId = this.currentRoomId;
            // Example: uid 42 and room id 7 give the publish id "meow-42-7".
            this.publishStreamId = "meow-" + MeowApp.getInstance().getUid() + "-" + this.roomId;
            // A fresh room login starts with a clean retry budget for handleLoginFailure.
            this.loginRetryCount = 0;
            // isRoomLoggedIn records only that the login request was accepted (handleLoginFailure
            // clears it when the login fails for good). Real success arrives in onLoginCompletion,
            // which sets isLoggedIn.
            this.isRoomLoggedIn = this.liveRoom.loginRoom(this.roomId, "MeowChat", 2, new IZegoLoginCompletionCallback() {
                public void onLoginCompletion(final int errorCode, final ZegoStreamInfo[] array) {
                    // The SDK reports from its own thread, and the work is posted so the fields
                    // and views change on the UI thread.
                    VideoChatViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final boolean success = errorCode == 0;
                            VideoChatViewActivity.this.setLoggedIn(success);
                            ReportManager.getSingleton().report(VideoChatViewActivity.this.roomId, errorCode, 1, VideoChatViewActivity.this.publishStreamId);
                            // When login succeeds while already publishing, control goes to the
                            // else branch with errorCode 0, and handleLoginFailure then does
                            // nothing.
                            if (success && !VideoChatViewActivity.this.isPublishing) {
                                // Publishing starts before the streams already in the room are
                                // played.
                                VideoChatViewActivity.this.startPublishFlow();
                                // These are the streams present in the room at login. Later
                                // arrivals come through onStreamUpdated.
                                if (array != null && array.length > 0) {
                                    String playStreamIDJson = "";
                                    try {
                                        playStreamIDJson = JsonUtils.toJson(array);
                                    } catch (Exception ignore) {
                                    }
                                    ReportManager.getSingleton().report(VideoChatViewActivity.this.roomId, errorCode, 31, VideoChatViewActivity.this.publishStreamId + ",playStreamID=" + playStreamIDJson);
                                    VideoChatViewActivity.this.playStreams(array, VideoChatViewActivity.this.roomId);
                                }
                            } else {
                                VideoChatViewActivity.this.handleLoginFailure(errorCode);
                            }
                            Logger.logSimple("ZEGO onLoginCompletion. errorCode=" + errorCode);
                        }
                    });
                }
            });
            // Publisher callback: state 0 resets the retry counter and marks the activity as
            // publishing. State 7 retries through checkPermissionsAndPublish. Every state is
            // logged and reported.
            this.liveRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
                public void onPublishStateUpdate(final int stateCode, final String streamId, final HashMap<String, Object> array) {
                    VideoChatViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (stateCode == 0) {
                                VideoChatViewActivity.this.publishRetryCount = 0;
                                VideoChatViewActivity.this.onPublishSucceeded(streamId);
                            } else if (stateCode == 7 && VideoChatViewActivity.this.publishRetryCount < 3) {
                                ++VideoChatViewActivity.this.publishRetryCount;
                                VideoChatViewActivity.this.checkPermissionsAndPublish();
                            }
                            Logger.logSimple("ZEGO onPublishStateUpdate. stateCode=" + stateCode);
                            ReportManager.getSingleton().report(VideoChatViewActivity.this.roomId, stateCode, 2, VideoChatViewActivity.this.publishStreamId);
                        }
                    });
                }
                
                public void onJoinLiveRequest(final int seq, final String fromUserId, final String fromUserName, final String roomId) {
                }
                
                public void onPublishQualityUpdate(final String streamId, final ZegoStreamQuality streamQuality) {
                }
                
                public AuxData onAuxCallback(final int dataLen) {
                    return null;
                }
                
                public void onCaptureVideoSizeChangedTo(final int width, final int height) {
                }
                
                public void onMixStreamConfigUpdate(final int errorCode, final String mixStreamID, final HashMap<String, Object> array) {
                }
            });
            this.liveRoom.setZegoRoomCallback(new IZegoRoomCallback() {
                public void onTempBroken(final int errorCode, final String roomId) {
                }
                
                public void onStreamUpdated(final int updateType, final ZegoStreamInfo[] array, final String roomId) {
                    VideoChatViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Empty or null stream lists are ignored for both update types.
                            if (array != null && array.length > 0) {
                                // 2001: streams added, 2002: streams removed
                                if (updateType == 2001) {
                                    String playStreamIDJson = "";
                                    try {
                                        playStreamIDJson = JsonUtils.toJson(array);
                                    } catch (Exception ignore) {
                                    }
                                    ReportManager.getSingleton().report(VideoChatViewActivity.this.roomId, 0, 32, VideoChatViewActivity.this.publishStreamId + ",playStreamID=" + playStreamIDJson);
                                    // Uses the room id passed in by the callback, which hides the
                                    // field of the same name.
                                    VideoChatViewActivity.this.playStreams(array, roomId);
                                } else if (updateType == 2002) {
                                    ReportManager.getSingleton().report(VideoChatViewActivity.this.roomId, -100, 3, VideoChatViewActivity.this.publishStreamId);
                                    // Only the stream currently being played is stopped. Removed
                                    // streams that were not playing are ignored.
                                    VideoChatViewActivity.this.stopMatchingStreams(array, roomId);
                                    VideoChatViewActivity.this.clearPlayback();
                                }
                            }
                        }
                    });
                }
                
                public void onReconnect(final int errorCode, final String roomId) {
                }
                
                public void onDisconnect(final int errorCode, final String roomId) {
                    VideoChatViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the UI thread so that subclasses overriding onDisconnected
                            // can touch views.
                            VideoChatViewActivity.this.onDisconnected(errorCode, roomId);
                        }
                    });
                }
                
                public void onKickOut(final int reason, final String roomId) {
                }
                
                public void onStreamExtraInfoUpdated(final ZegoStreamInfo[] array, final String s) {
                }
                
                public void onRecvCustomCommand(final String userId, final String userName, final String content, final String roomId) {
                }
            });
            this.liveRoom.setZegoIMCallback(new IZegoIMCallback() {
                @Override
                public void onRecvBigRoomMessage(final String s, final ZegoBigRoomMessage[] array) {
                }
                
                @Override
                public void onRecvRoomMessage(final String s, final ZegoRoomMessage[] array) {
                }
                
                @Override
                public void onRecvConversationMessage(final String s, final String s2, final ZegoConversationMessage zegoConversationMessage) {
                }
                
                @Override
                public void onUpdateOnlineCount(final String roomId, final int onlineCount) {
                }
                
                @Override
                public void onUserUpdate(final ZegoUserState[] array, final int n) {
                    if (array != null) {
                        for (final ZegoUserState state : array) {
                            // The test runs on the SDK thread and only the hint is posted, so one
                            // hint is queued for each matching user in the batch. The local user
                            // and updates with a null id are skipped.
                            if (state.userID != null && state.updateFlag == 2 && !MeowApp.getInstance().isSelf(state.userID) && VideoChatViewActivity.this.currentRoomId != null) {
                                VideoChatViewActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        VideoChatViewActivity.this.showHint(R.string.video_chat_anchor_leave);
                                    }
                                });
                            }
                        }
                    }
                }
            });
            this.liveRoom.setZegoAudioPrepCallback(new IZegoAudioPrepCallback() {
                public void onAudioPrep(final ByteBuffer inData, final int sampleCount, final int bitDepth, final int sampleRate, final ByteBuffer outData) {
                }
            });
            this.liveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
                public void onPlayQualityUpdate(final String streamId, final ZegoStreamQuality streamQuality) {
                    VideoChatViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: three reports in a row with both bitrates at or below 0.1
                            // send one -101 report and reset the counter to 0. Any better report
                            // in between also resets it.
                            if (streamQuality != null && streamQuality.audioBitrate <= 0.1 && streamQuality.videoBitrate <= 0.1) {
                                ++VideoChatViewActivity.this.lowQualityCount;
                                if (VideoChatViewActivity.this.lowQualityCount >= 3) {
                                    ReportManager.getSingleton().report(VideoChatViewActivity.this.roomId, -101, 3, VideoChatViewActivity.this.publishStreamId);
                                    VideoChatViewActivity.this.lowQualityCount = 0;
                                }
                            } else {
                                VideoChatViewActivity.this.lowQualityCount = 0;
                            }
                        }
                    });
                }
                
                public void onPlayStateUpdate(final int statusCode, final String streamId) {
                    VideoChatViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.logSimple("ZEGO onPlayStateUpdate. statusCode=" + statusCode);
                            ReportManager.getSingleton().report(VideoChatViewActivity.this.roomId, statusCode, 3, VideoChatViewActivity.this.publishStreamId);
                            // State 7 restarts the same stream. The counter is shared by all
                            // streams and goes back to zero only on state 0 or leaveRoom.
                            if (statusCode == 7) {
                                if (VideoChatViewActivity.this.playRetryCount < 3) {
                                    ++VideoChatViewActivity.this.playRetryCount;
                                    VideoChatViewActivity.this.startPlay(streamId);
                                }
                            } else if (statusCode == 0) {
                                VideoChatViewActivity.this.playRetryCount = 0;
                            }
                        }
                    });
                }
                
                public void onVideoSizeChangedTo(final String streamId, final int width, final int height) {
                }
                
                public void onInviteJoinLiveRequest(final int seq, final String fromUserId, final String fromUserName, final String roomId) {
                }
                
                public void onRecvEndJoinLiveCommand(final String fromUserId, final String fromUserName, final String roomId) {
                }
            });
            // The loading hint appears only while no remote stream is playing, for example on the
            // first login.
            if (!this.isPlaying) {
                this.showHint(R.string.loading_anchor);
            }
        }
    }
    
    /**
     * Compares each removed id with playStreamId and skips empty ids on either side, so at most
     * the tracked stream is stopped.
     */
    private void stopMatchingStreams(final ZegoStreamInfo[] array, final String s) {
        if (array != null && array.length > 0) {
            for (int i = 0; i < array.length; ++i) {
                if (!StringUtils.isEmpty(array[i].streamID)
                        && !StringUtils.isEmpty(this.playStreamId)
                        && this.playStreamId.equals(array[i].streamID)) {
                    this.stopPlayStream(array[i].streamID);
                }
            }
        }
    }
    
    /**
     * A true value resets the login retries and creates the media player. A false value releases
     * the player, even when no login ever happened, as when called from leaveRoom.
     */
    public void setLoggedIn(final boolean loggedIn) {
        this.isLoggedIn = loggedIn;
        if (this.isLoggedIn) {
            this.loginRetryCount = 0;
            this.initMediaPlayer();
        } else {
            this.releaseMediaPlayer();
        }
    }
    
    public void enterRoom(final String roomId, final String currentExtra) {
        this.pendingRoomId = roomId;
        this.pendingExtra = currentExtra;
        final PermissionHelper permissionHelper = PermissionHelper.with(this);
        permissionHelper.addPermission(PermissionHelper.PermissionType.CAMERA);
        permissionHelper.addPermission(PermissionHelper.PermissionType.MICROPHONE);
        // Login starts whatever the permission result is. Camera and microphone are checked again
        // before publishing, in checkPermissionsAndPublish.
        permissionHelper.request(new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onGranted(int requestCode) {
                VideoChatViewActivity.this.startLogin();
            }
            
            @Override
            public void onDenied(int requestCode) {
                VideoChatViewActivity.this.startLogin();
            }
            
            @Override
            public void onDeniedForever(int requestCode) {
                VideoChatViewActivity.this.startLogin();
            }
        });
    }
    
    /**
     * Playback stops first, then publishing, then the room logout. The flags and counters are
     * reset even when the SDK was never set up.
     */
    public void leaveRoom() {
        if (this.liveRoom != null) {
            this.stopPlayStream(this.playStreamId);
            // State code 4 is only written to the log by onPublishStopped.
            this.onPublishStopped(4, this.publishStreamId);
            this.liveRoom.logoutRoom();
        }
        this.isRoomLoggedIn = false;
        this.setLoggedIn(false);
        this.loginRetryCount = 0;
        this.playRetryCount = 0;
        this.publishRetryCount = 0;
        this.lowQualityCount = 0;
        this.onRoomReset();
    }
    
    /**
     * Acts as a toggle: it stops publishing when publishing, otherwise it checks permissions and
     * publishes. The login callbacks call it only when not publishing.
     */
    protected void startPublishFlow() {
        if (this.isPublishing) {
            this.stopPublishing();
        } else {
            this.checkPermissionsAndPublish();
        }
    }
    
    protected void startPublish() {
        // With no stream id there is nothing to publish under, so the camera is not started
        // either.
        if (StringUtils.isEmpty(this.publishStreamId)) {
            return;
        }
        this.frontCam = true;
        if (this.liveRoom != null) {
            this.liveRoom.enableTrafficControl(1, true);
            // The preview view is attached before startPreview so the camera has a surface to
            // render into.
            this.liveRoom.setPreviewView(this.getPreviewView());
            this.liveRoom.startPreview();
            this.liveRoom.setFrontCam(true);
            this.liveRoom.enableCamera(this.cameraEnabled);
            // isPublishing stays false here and becomes true only when the publisher callback
            // reports state 0.
            this.liveRoom.startPublishing(this.publishStreamId, "MeowChat", 0);
            this.liveRoom.setPreviewViewMode(1);
        }
    }
    
    public void startMediaPlayer(final String path) {
        // The player used here is created by initMediaPlayer on a successful login and released
        // when login is lost.
        ZegoApiManager.getInstance().startPlayer(path, false);
    }
    
    protected void onDisconnected(final int errorCode, final String roomId) {
        Logger.logSimple("self : onDisconnected, roomID:" + roomId + ", errorCode:" + errorCode);
    }
    
    /**
     * Posts to the UI thread, so it can be called from the SDK callback threads.
     */
    public final void showToast(final String s) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.show(s);
            }
        });
    }
    
    public void releaseMediaPlayer() {
        ZegoApiManager.getInstance().releaseZegoMediaPlayer();
    }
    
    protected void checkPermissionsAndPublish() {
        // Runtime permissions exist from API 23. A result other than 0
        // (PackageManager.PERMISSION_GRANTED) means the permission is missing.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0
                    || ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != 0) {
                // When either permission is missing, both are requested with code 101 and
                // publishing does not start in this call.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO"}, 101);
            } else {
                this.startPublish();
            }
        } else {
            // Below API 23 the permissions are granted at install time, so publishing starts
            // directly.
            this.startPublish();
        }
    }
    
    protected void stopPublishing() {
        // State code 1 is only logged, and calling this while not publishing does nothing.
        if (this.isPublishing) {
            this.onPublishStopped(1, this.publishStreamId);
        }
    }
    
    public void switchViews() {
        this.refreshViews();
    }
    
    @Override
    public void onRequestPermissionsResult(final int permissionRequestCode, final String[] permissions, final int[] grantResults) {
    
    }
    
    protected void onPublishStopped(final int stateCode, final String streamId) {
        // The flag is cleared before the SDK calls, so it reads false even when liveRoom is null.
        this.isPublishing = false;
        Logger.logSimple("self : onPublishStop(" + streamId + ") --stateCode:" + stateCode);
        if (this.liveRoom != null) {
            this.liveRoom.stopPreview();
            this.liveRoom.stopPublishing();
            // The preview view is detached so the SDK keeps no reference to the TextureView.
            this.liveRoom.setPreviewView(null);
        }
    }
    
    /**
     * Retries only codes 1042 and 4131 while a room id is known. The retry uses the same handler
     * as startLogin and comes back here, so failures repeat until the limit. Example: three 1042
     * failures in a row retry three times, and a fourth failure clears isRoomLoggedIn.
     */
    private void handleLoginFailure(final int errorCode) {
        if ((errorCode == 1042 || errorCode == 4131) && this.loginRetryCount < 3 && !StringUtils.isEmpty(this.roomId)) {
            ++this.loginRetryCount;
            Logger.logSimple("handleAnchorLoginRoomFail loginRetryTime=" + this.loginRetryCount);
            // Only the login is repeated. The publisher, room, IM and player callbacks registered
            // in startLogin stay in place.
            this.liveRoom.loginRoom(this.roomId, "MeowChat", 2, new IZegoLoginCompletionCallback() {
                public void onLoginCompletion(final int errorCode, final ZegoStreamInfo[] array) {
                    VideoChatViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final boolean success = errorCode == 0;
                            VideoChatViewActivity.this.setLoggedIn(success);
                            ReportManager.getSingleton().report(VideoChatViewActivity.this.roomId, errorCode, 1, VideoChatViewActivity.this.publishStreamId);
                            if (success && !VideoChatViewActivity.this.isPublishing) {
                                VideoChatViewActivity.this.startPublishFlow();
                                if (array != null && array.length > 0) {
                                    String playStreamIDJson = "";
                                    try {
                                        playStreamIDJson = JsonUtils.toJson(array);
                                    } catch (Exception ignore) {
                                    }
                                    ReportManager.getSingleton().report(VideoChatViewActivity.this.roomId, errorCode, 31, VideoChatViewActivity.this.publishStreamId + ",playStreamID=" + playStreamIDJson);
                                    VideoChatViewActivity.this.playStreams(array, VideoChatViewActivity.this.roomId);
                                }
                            } else {
                                VideoChatViewActivity.this.handleLoginFailure(errorCode);
                            }
                            Logger.logSimple("ZEGO onLoginCompletion. errorCode=" + errorCode);
                        }
                    });
                }
            });
        } else if (errorCode != 0) {
            // a login that failed for good: the next enterRoom of this room logs in again
            this.isRoomLoggedIn = false;
        }
    }
    
    /**
     * The only place isPublishing becomes true. Subclasses can extend it.
     */
    protected void onPublishSucceeded(final String streamId) {
        this.isPublishing = true;
        Logger.logSimple("self: onPublishSucc(" + streamId + ")");
    }
    
    /**
     * Streams start in order. startPlay overwrites playStreamId each time, so the last non-empty
     * id is the one tracked, and all of them target the same play view.
     */
    protected void playStreams(final ZegoStreamInfo[] array, final String s) {
        if (array != null && array.length > 0) {
            for (int i = 0; i < array.length; ++i) {
                this.startPlay(array[i].streamID);
            }
        }
    }
    
    protected void startPlay(final String streamId) {
        // An empty id is ignored and leaves isPlaying and playStreamId unchanged.
        if (StringUtils.isEmpty(streamId)) {
            return;
        }
        // The id is recorded before the SDK call so that stopMatchingStreams and leaveRoom can
        // find it.
        this.playStreamId = streamId;
        if (this.liveRoom != null) {
            this.liveRoom.startPlayingStream(this.playStreamId, this.getPlayView());
            this.liveRoom.setViewMode(1, this.playStreamId);
        }
        // The reset hook runs on every successful start, and isPlaying becomes true even when
        // liveRoom is null.
        this.onRoomReset();
        this.isPlaying = true;
    }
    
    protected void stopPlayStream(final String streamId) {
        if (!StringUtils.isEmpty(streamId)) {
            this.clearPlayback();
            if (this.liveRoom != null) {
                this.liveRoom.stopPlayingStream(streamId);
            }
        }
        // Cleared even when the id is empty, so leaveRoom always ends with isPlaying false.
        this.isPlaying = false;
    }
    
    /**
     * The empty hooks below are for subclasses. onPlayStarted, onPlayFailed and onPlayEnded are
     * fed by the media player callbacks.
     */
    public void onPlayStarted() {
    }
    
    public void onPlayFailed() {
    }
    
    public void onPlayEnded() {
    }
    
    protected void onRoomReset() {
    }
    
    protected void showHint(final int strId) {
    }
    
    private void clearPlayback() {
    }
}
