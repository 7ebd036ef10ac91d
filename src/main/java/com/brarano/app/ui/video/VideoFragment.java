/*
 * Abstract fragment base typed as a MediaPlayer listener for completion, error, prepare, info and
 * size-change events. It holds the play button, surface, download progress views and cover image
 * that VideoFragment_ViewBinding assigns and wires to play and onTouchEvent.
 */
package com.brarano.app.ui.video;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.brarano.app.ui.base.BaseFragment;

public abstract class VideoFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    @Override
    protected boolean isEventBusEnabled() {
        throw new AbstractMethodError();
    }

    public void play() {
        throw null;
    }

    public ImageButton btnPlay;

    public SurfaceView surfaceView;

    CircleProgressBar pbDownload;

    View pbDownloadLayout;

    ImageView ivCover2;

    /**
     * The surface's touch listener returns this method's result, so true consumes the touch.
     */
    public boolean onTouchEvent(View target, MotionEvent event) {
        throw null;
    }

}
