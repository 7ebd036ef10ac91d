// Stand-in for the Zego LiveRoom SDK (a video-call service, not rebuilt): ZegoMediaPlayer, plays a local media file through android.media.MediaPlayer.
package com.zego.zegoavkit2;

import android.media.MediaPlayer;

import java.io.IOException;

public class ZegoMediaPlayer {
    /** Plays to the device only. */
    public static final int PlayerTypePlayer = 0;
    /** Also mixes the sound into the published stream (the stand-in publishes nothing). */
    public static final int PlayerTypeAux = 1;

    private MediaPlayer player;
    private IZegoMediaPlayerCallback callback;

    /**
     * The type is ignored, so PlayerTypePlayer and PlayerTypeAux both get the same device
     * MediaPlayer.
     */
    public void init(int type) {
        uninit();
        player = new MediaPlayer();
    }

    public void setCallback(IZegoMediaPlayerCallback callback) {
        this.callback = callback;
    }

    public void start(String path, boolean repeat) {
        if (player == null) {
            return;
        }
        player.reset();
        player.setLooping(repeat);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Only onPlayStart and onAudioBegin are sent on prepare; no video is drawn, so
                // onVideoBegin is never called.
                mp.start();
                if (callback != null) {
                    callback.onPlayStart();
                    callback.onAudioBegin();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback != null) {
                    callback.onPlayEnd();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (callback != null) {
                    callback.onPlayError(what);
                }
                return true;
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (callback != null) {
                callback.onPlayError(-1);
            }
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            if (callback != null) {
                callback.onPlayPause();
            }
        }
    }

    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
            if (callback != null) {
                callback.onPlayResume();
            }
        }
    }

    public void stop() {
        if (player != null) {
            player.reset();
            if (callback != null) {
                callback.onPlayStop();
            }
        }
    }

    public void uninit() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
