/*
 * Plays one video given as a VideoSource in the arguments bundle, with an MPlayer drawing into the
 * layout's SurfaceView through a MinimalDisplay. onCreateView builds and configures the player,
 * shows a preview (drawable first, else thumbnail url) and hands the source over. The fragment is
 * the player's own listener: onStart hides the preview and onComplete calls play again. The
 * fragment's pause, resume and destroy-view steps are passed on to the player, which is dropped in
 * onDestroyView.
 */
package com.brarano.app.ui.video;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarano.app.R;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.play.IMPlayListener;
import com.brarano.app.ui.play.IMPlayer;
import com.brarano.app.ui.play.MPlayer;
import com.brarano.app.ui.play.MinimalDisplay;
import com.brarano.app.util.StringUtils;

/**
 * Plays one video in a loop, cropped to fill the view, with no controls (a background or
 * preview video). The preview image stays until the video starts.
 */
public class PureVideoFragment extends BaseFragment implements IMPlayListener {

    /**
     * Key under which newInstance stores the source and onCreateView reads it back.
     */
    private static final String ARG_SOURCE = "source";

    private MPlayer player;
    private ImageView ivPreview;

    /**
     * The source goes into the arguments bundle, not a field, so it is still there when the system
     * recreates the fragment.
     */
    public static PureVideoFragment newInstance(VideoSource source) {
        PureVideoFragment fragment = new PureVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_SOURCE, source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pure_video, container, false);
        SurfaceView surfaceView = view.findViewById(R.id.sv_video);
        ivPreview = view.findViewById(R.id.iv_preview);

        // Listener and flags are set before setSource below, so they are in place when the source
        // is handed over.
        player = new MPlayer();
        player.setDisplay(new MinimalDisplay(surfaceView));
        player.setPlayListener(this);
        player.setCrop(true);
        player.setAutoPlay(true);

        VideoSource source = (VideoSource) getArguments().getSerializable(ARG_SOURCE);
        // A null source leaves the view with neither preview nor video.
        if (source != null) {
            // previewRes 0 is the unset int default; with both a drawable and a thumbUrl set, only
            // the drawable is shown.
            if (source.getPreviewRes() != 0) {
                ivPreview.setImageResource(source.getPreviewRes());
            } else if (!StringUtils.isEmpty(source.getThumbUrl())) {
                ImageLoader.getInstance().displayImage(ivPreview, source.getThumbUrl());
            }
            setSource(source);
        }
        return view;
    }

    /**
     * An asset name wins over a url; if both are empty no source is set. Any exception, such as
     * openFd failing for a missing asset, is only logged, so the preview stays on screen.
     */
    private void setSource(VideoSource source) {
        try {
            if (!StringUtils.isEmpty(source.getAssetName())) {
                AssetFileDescriptor descriptor = getContext().getAssets().openFd(source.getAssetName());
                player.setAssetSource(descriptor);
            } else if (!StringUtils.isEmpty(source.getUrl())) {
                player.setSource(source.getUrl());
            }
        } catch (Exception e) {
            Logger.logSimple(e.toString());
        }
    }

    @Override
    public void onStart(IMPlayer mPlayer) {
        // The preview covers the surface until playback starts.
        ivPreview.setVisibility(View.GONE);
    }

    @Override
    public void onPause(IMPlayer mPlayer) {
    }

    @Override
    public void onResume(IMPlayer mPlayer) {
    }

    /**
     * Loops: a finished video starts again from the beginning.
     */
    @Override
    public void onComplete(IMPlayer mPlayer) {
        try {
            mPlayer.play();
        } catch (Exception e) {
            Logger.logSimple(e.toString());
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // player is null after onDestroyView, so lifecycle calls that arrive then are skipped.
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            // Cleared after onDestroy so later pause and resume calls skip it, and the next
            // onCreateView builds a fresh player.
            player.onDestroy();
            player = null;
        }
    }
}
