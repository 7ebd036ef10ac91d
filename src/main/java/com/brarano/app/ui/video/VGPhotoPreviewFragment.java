/*
 * Abstract fragment base typed as a listener for IMediaPlayer prepare, video-size, completion,
 * info and error callbacks, holding the surface and header image that its view binding fills in.
 */
package com.brarano.app.ui.video;

import android.view.SurfaceView;
import android.widget.ImageView;

import com.brarano.app.ui.base.BaseFragment;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class VGPhotoPreviewFragment extends BaseFragment implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnErrorListener {

    SurfaceView surfaceView;

    ImageView ivBgHeader;

    @Override
    protected boolean isEventBusEnabled() {
        throw new AbstractMethodError();
    }

}
