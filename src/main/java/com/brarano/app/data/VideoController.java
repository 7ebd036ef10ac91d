/*
 * One controller owns at most one MediaPlayer at a time. play records the view, path and listener,
 * and open builds the player either at once, when the surface is already valid, or later from
 * surfaceCreated. Destroying the surface releases the player but keeps the path, so a new surface
 * reopens the file from the start. stop undoes play completely, including the surface callback.
 */
package com.brarano.app.data;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brarano.app.analytics2.Logger;

/**
 * Plays one local video or music file into a SurfaceView through MediaPlayer. The surface may
 * still be hidden when play is called: playback then starts once the surface exists.
 */
public class VideoController implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public interface VideoCompletionListener {
        void onCompletion();
    }

    private MediaPlayer player;
    private SurfaceView surfaceView;
    private String path;
    /**
     * Kept so that a player rebuilt in open gets the same looping setting as one that is already
     * running.
     */
    private boolean looping;
    private VideoCompletionListener completionListener;

    public static VideoController create() {
        return new VideoController();
    }

    private VideoController() {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    /**
     * Stops whatever was playing and starts path in view; listener hears each end of the file.
     */
    public void play(SurfaceView view, String path, VideoCompletionListener listener) {
        // Stopping first removes the callback from any previous view, so an old surface cannot
        // reopen the new file.
        stop();
        this.surfaceView = view;
        this.path = path;
        this.completionListener = listener;
        SurfaceHolder holder = view.getHolder();
        holder.addCallback(this);
        // A surface that already exists produces no new surfaceCreated, so the player is opened
        // here; otherwise surfaceCreated opens it later.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            open(holder);
        }
    }

    /**
     * Plays the current file again from the start, for example after it completed.
     */
    public void resume() {
        // The player is null after the surface is destroyed or open fails, and then resume does
        // nothing.
        if (player != null) {
            try {
                player.seekTo(0);
                player.start();
            } catch (IllegalStateException e) {
                Logger.logException(e);
            }
        }
    }

    public void stop() {
        if (surfaceView != null) {
            surfaceView.getHolder().removeCallback(this);
        }
        releasePlayer();
        surfaceView = null;
        path = null;
        completionListener = null;
    }

    private void open(SurfaceHolder holder) {
        releasePlayer();
        // The path is null after stop, so a late surfaceCreated opens nothing.
        if (path == null) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDisplay(holder);
            player.setLooping(looping);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setDataSource(path);
            // Preparation runs in the background, and onPrepared starts playback once it is done.
            player.prepareAsync();
        } catch (Exception e) {
            Logger.logException(e);
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            player.release();
            player = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // An existing player is kept and only pointed at the new surface, instead of reopening the
        // file.
        if (player == null) {
            open(holder);
        } else {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releasePlayer();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The listener is null after stop, so a late completion is dropped.
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.log("VideoController error " + what + "/" + extra + " " + path);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion; nothing plays until the surface is created again or play is called.
        releasePlayer();
        return true;
    }
}
