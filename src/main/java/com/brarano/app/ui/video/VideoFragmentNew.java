/*
 * Plays one video source on a SurfaceView through MPlayer and reports playback progress as
 * EventBus events. onCreateView binds the views, then creates the player, attaches the surface and
 * registers this fragment as the player's listener; onDestroy releases the player and nulls it.
 * loadSource sends http/https strings to playUrl, which sets and plays them, and anything else to
 * setLocalSource, which requires an existing file. openAssetSource loads from the app's assets.
 * sourceLoaded and duration are reset with each new source and let getDuration query the player
 * lazily.
 */
package com.brarano.app.ui.video;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.brarano.app.R;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.core.MeowApp;
import com.brarano.app.download.DownloadCallback;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.VideoEvent;
import com.brarano.app.ui.play.IMPlayListener;
import com.brarano.app.ui.play.IMPlayer;
import com.brarano.app.ui.play.MPlayer;
import com.brarano.app.ui.play.MPlayerException;
import com.brarano.app.ui.play.MinimalDisplay;
import com.brarano.app.util.FileUtils;
import com.brarano.app.util.StringUtils;

import java.io.IOException;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoFragmentNew extends BaseFragment implements IMPlayListener {

    public ImageButton btnPlay;

    public SurfaceView surfaceView;

    CircleProgressBar pbDownload;

    View pbDownloadLayout;

    public MPlayer player;

    /**
     * sourceUrl is set only by playUrl, so it holds the last remote url. currentSource holds
     * whatever was loaded last: a url, a file path or an asset name.
     */
    public String sourceUrl;
    public String currentSource;
    private boolean sourceLoaded = false;
    /**
     * Cached player length. 0 means not yet known, and it is reset to 0 with each new source.
     */
    private int duration;
    /**
     * Read only in onCreateView, so it must be set before the view is created to reach the player.
     */
    public boolean autoPlay = true;

    /**
     * When the path is empty or no file exists there, nothing changes and the previous source
     * stays current.
     */
    private void setLocalSource(String filename) {
        if (StringUtils.isEmpty(filename)
                || !FileUtils.exists(filename)) {
            Logger.logSimple("no file");
            return;
        }

        try {
            // Flags are reset before calling the player, so if setSource throws, sourceLoaded
            // stays false and getDuration answers 0.
            sourceLoaded = false;
            duration = 0;
            currentSource = filename;
            if (player != null) {
                player.setSource(currentSource);
            }
            sourceLoaded = true;
        } catch (Exception e) {
            onPlaybackError();
            Logger.logSimple(e.toString());
        }
    }

    /**
     * Returns 0 until a source is loaded, then asks the player and caches the answer; a player
     * reporting 0 is asked again on the next call. Example: the first call after loading gets
     * 12000 from the player and stores it, and later calls return 12000 without touching the
     * player.
     */
    public int getDuration() {
        if (!sourceLoaded) {
            return 0;
        }

        if (player != null && duration == 0 && player.isSourceAvailable()) {
            duration = player.getDuration();
        }
        return duration;
    }

    public void onNextChatEvent() {
    }

    public void onPrevChatEvent() {
    }

    /**
     * Pauses first so the current video stops before the posted event is handled. Subscribers act
     * on the type string.
     */
    public void showNextChat() {
        pausePlayback();
        VideoEvent event = new VideoEvent("EVENT_TYPE_SHOW_CHAT_NEXT");
        EventBus.getDefault().post(event);
    }

    @Override
    public void onComplete(IMPlayer mPlayer) {
        // Finishing a video advances to the next chat by the same path as a manual request.
        showNextChat();
    }

    @Override
    public void onStart(IMPlayer mPlayer) {
        // Player start hides the play button; nothing in this class shows it again.
        btnPlay.setVisibility(View.GONE);
    }

    /**
     * Player callback, separate from the fragment lifecycle onPause() below.
     */
    @Override
    public void onPause(IMPlayer mPlayer) {
        onPlaybackError();
    }

    @Override
    public void onResume(IMPlayer iMPlayer) {

    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoFragmentEventRecived(VideoEvent event) {
        if (event == null || StringUtils.isEmpty(event.type)) {
            return;
        }

        String type = event.type;
        switch (type) {
            case "EVENT_TYPE_WHEN_CHAT_NEXT":
                onNextChatEvent();
                break;
            case "EVENT_TYPE_WHEN_CHAT_PREV":
                onPrevChatEvent();
                break;
        }
    }

    /**
     * Does nothing when there is no player or it is not playing.
     */
    public void pausePlayback() {
        if (player != null && player.isPlaying()) {
            player.pause();
            onPlaybackError();
        }
    }

    /**
     * Empty hook, called on failures and pauses; a subclass can override it to react.
     */
    public void onPlaybackError() {
        return;
    }

    /**
     * Bound to the play button. If play throws, it tries again: for an http/https sourceUrl it
     * sets currentSource on the player again, then plays. A second failure, including a null
     * sourceUrl, is only logged. onPlaybackError then runs and the first error is logged.
     */
    public void play() {
        try {
            if (player != null){
                player.play();
            }
        } catch (Exception e) {
            if (!StringUtils.isEmpty("source")) {
                try {
                    if (sourceUrl.startsWith("http://") || sourceUrl.startsWith("https://")) {
                        player.setSource(currentSource);
                    }
                    sourceLoaded = true;
                    player.play();
                } catch (Exception e2) {
                    Logger.logSimple(e2.toString());
                }
            }

            onPlaybackError();
            Logger.logSimple(e.toString());
        }
    }

    /**
     * Stores url as both sourceUrl and currentSource, sets it on the player and then calls play
     * itself. With no player, the play call throws and is caught, so onPlaybackError runs.
     */
    private void playUrl(String url, DownloadCallback mPlayListener) {

        sourceUrl = url;
        try {
            sourceLoaded = false;
            duration = 0;
            currentSource = url;

            if (player != null)
                player.setSource(currentSource);

            sourceLoaded = true;

            player.play();
        } catch (Exception e) {
            onPlaybackError();
            Logger.logSimple(e.toString());
        }
    }

    public void loadSource(String source) {
        if (StringUtils.isEmpty(source)) {
            return;
        }

        if (!source.startsWith("http://") && !source.startsWith("https://")) {
            setLocalSource(source);
        } else {
            playUrl(source, null);
        }
    }

    /**
     * A missing asset makes openFd throw IOException, which is printed and leaves the previous
     * source in place. A player failure is printed too, and sourceLoaded is still set true.
     */
    public void openAssetSource(String filename) {
        try {
            if (!StringUtils.isBlank(filename)) {
                AssetManager am = MeowApp.getAppContext().getAssets();
                AssetFileDescriptor descriptor = am.openFd(filename);

                if (descriptor != null)
                {
                    sourceLoaded = false;
                    duration = 0;
                    currentSource = filename;
                    if (player != null) {
                        try {
                            player.setAssetSource(descriptor);
                        } catch (MPlayerException e) {
                            e.printStackTrace();
                        }
                    }
                    sourceLoaded = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    /**
     * The null checks allow calling this before binding or after unbind.
     */
    public void resetDownloadProgress() {

        if (pbDownloadLayout != null)
            pbDownloadLayout.setVisibility(View.GONE);

        if (pbDownload != null)
            pbDownload.setProgress(0);

    }

    /**
     * A subclass can override this to inflate another layout; that layout must still contain every
     * id the binding requires.
     */
    public View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_new, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this, play and pausePlayback find no player and do nothing.
        if (player != null) {
            player.onDestroy();
            player = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateLayout(inflater, container, savedInstanceState);
        // Binding must come before player setup because it assigns surfaceView.
        ButterKnife.bind(this, rootView);

        surfaceView.getHolder();
        player = new MPlayer();
        player.setDisplay(new MinimalDisplay(surfaceView));
        player.setPlayListener(this);
        player.setCrop(true);
        // The boolean is passed by value, so changing autoPlay later does not reach this player.
        player.setAutoPlay(autoPlay);

        return rootView;
    }

    @Override
    public void onPause() {
        // Passes the fragment's pause on to the player when one exists; onResume below does the
        // same for resume.
        super.onPause();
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


}
