/*
 * A StandardGSYVideoPlayer with a center-cropped cover image filling it. The cover is shown
 * whenever playback starts or the player is released, and it is hidden once the media player
 * reports it is prepared.
 */
package com.brarano.app.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Video player with a cover image that is shown until the video is prepared.
 */
public class VGGsyVideoView extends StandardGSYVideoPlayer {

    private ImageView coverImage;

    public VGGsyVideoView(Context context) {
        super(context);
        // Every constructor adds the cover; it is added after the player's own views, so it draws
        // above them.
        initCover(context);
    }

    public VGGsyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCover(context);
    }

    public VGGsyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCover(context);
    }

    private void initCover(Context context) {
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    /**
     * Starts the url set by the option builder from the beginning.
     */
    public void startPlay() {
        // The cover is shown before each start, so until onPrepared the cover is seen rather than
        // the surface.
        coverImage.setVisibility(View.VISIBLE);
        startPlayLogic();
    }

    public void pausePlay() {
        onVideoPause();
    }

    public void resumePlay() {
        onVideoResume();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        super.onPrepared(mp);
        // The cover is hidden only after the superclass has handled preparation.
        coverImage.setVisibility(View.GONE);
    }

    @Override
    public void release() {
        super.release();
        // After a release the view shows the cover again rather than an empty surface.
        coverImage.setVisibility(View.VISIBLE);
    }
}
