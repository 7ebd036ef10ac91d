// Stand-in for GSYVideoPlayer (not served): StandardGSYVideoPlayer, a view that plays one url on a TextureView through the player manager.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class StandardGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnVideoSizeChangedListener {

    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mLooping;
    protected int mPlayPosition = -1;
    protected VideoAllCallBack mVideoAllCallBack;

    private TextureView textureView;
    private Surface surface;
    private IPlayerManager playerManager;
    private boolean prepared;
    private boolean pausedByUser;
    private int videoWidth;
    private int videoHeight;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // GSY's start button: a tap plays the url set up, then pauses or resumes it
        setOnClickListener(v -> {
            if (playerManager == null) {
                startPlayLogic();
            } else if (pausedByUser) {
                onVideoResume();
            } else {
                onVideoPause();
            }
        });
    }

    /** A layout drawn over the video (cover, controls); 0 for none. */
    protected int getLayoutId() {
        // Returns 0 here, so nothing is inflated and the only controls are the tap handler in
        // init(), unlike the library's standard player, whose layout has its own controls.
        return 0;
    }

    /**
     * Always returns true, and mCache is stored but never read, so nothing is cached while
     * playing, unlike the library.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        return true;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /** Opens the url set by setUp and starts playing once it is prepared. */
    public void startPlayLogic() {
        releasePlayer();
        GSYVideoManager.setCurrentPlayer(this);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        pausedByUser = false;
        playerManager = PlayerFactory.getPlayManager();
        Message msg = new Message();
        msg.obj = new GSYModel(mUrl, mLooping);
        // The option list and cache manager are passed as null, so no decoder options or cache are
        // used.
        playerManager.initVideoPlayer(getContext(), msg, null, null);
        IjkMediaPlayer player = playerManager.getMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnVideoSizeChangedListener(this);
        if (surface != null) {
            player.setSurface(surface);
        }
        try {
            player.prepareAsync();
        } catch (IllegalStateException e) {
            onError(player, 1, 0);
        }
    }

    public boolean isInPlayingState() {
        return playerManager != null && prepared && !pausedByUser;
    }

    public void onVideoPause() {
        pausedByUser = true;
        if (playerManager != null && prepared && playerManager.getMediaPlayer().isPlaying()) {
            playerManager.getMediaPlayer().pause();
        }
    }

    public void onVideoResume() {
        pausedByUser = false;
        if (playerManager != null && prepared) {
            playerManager.getMediaPlayer().start();
        }
    }

    public void release() {
        releasePlayer();
    }

    private void releasePlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
        prepared = false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        prepared = true;
        if (!pausedByUser) {
            mp.start();
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        releasePlayer();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
        return true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        videoWidth = width;
        videoHeight = height;
        fitVideo();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitVideo();
    }

    /** Sizes the TextureView to the video's aspect ratio, fitted inside or covering the view per GSYVideoType. */
    private void fitVideo() {
        int w = getWidth();
        int h = getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || w <= 0 || h <= 0) {
            return;
        }
        float scaleW = (float) w / videoWidth;
        float scaleH = (float) h / videoHeight;
        // Any show type other than SCREEN_TYPE_FULL is fitted like SCREEN_TYPE_DEFAULT here, while
        // the library also has other show types, such as fixed-ratio ones.
        float scale = GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_FULL
                ? Math.max(scaleW, scaleH) : Math.min(scaleW, scaleH);
        LayoutParams lp = (LayoutParams) textureView.getLayoutParams();
        lp.width = Math.round(videoWidth * scale);
        lp.height = Math.round(videoHeight * scale);
        lp.gravity = Gravity.CENTER;
        textureView.setLayoutParams(lp);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (playerManager != null) {
            playerManager.getMediaPlayer().setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (playerManager != null) {
            playerManager.getMediaPlayer().setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
