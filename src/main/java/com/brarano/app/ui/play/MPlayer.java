/*
 * Wraps one MediaPlayer and gates its lifecycle with flags. sourceSet, surfaceReady, preparing and
 * prepared decide when prepareAsync may run, and playPending carries a start request through to
 * onPrepared. Source setters and surface callbacks both lead into prepareIfReady, so they can
 * arrive in either order. setDisplay must be called for preparation ever to begin, because
 * surfaceReady is only set through its holder callback.
 */
package com.brarano.app.ui.play;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

/**
 * MediaPlayer on a {@link MinimalDisplay}. A source is prepared once it and the surface are both
 * there; it starts at once when auto play is on or {@link #play()} was asked for, and pauses and
 * resumes with the host's onPause / onResume.
 */
public class MPlayer implements IMPlayer, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnSeekCompleteListener, SurfaceHolder.Callback {

    /**
     * Created lazily by resetPlayer and released by onDestroy; it is null before the first source
     * and after destroy.
     */
    private MediaPlayer mediaPlayer;
    private MinimalDisplay display;
    private IMPlayListener playListener;
    /**
     * Read at each video size report, so a change takes effect at the next report.
     */
    private boolean crop;
    private boolean autoPlay;
    private boolean sourceSet;
    private boolean prepared;
    private boolean surfaceReady;
    /**
     * A start request waiting for preparation. play, auto play and onResume set it; pause and
     * onPrepared clear it.
     */
    private boolean playPending;
    /**
     * onPause sets this only when something was playing or pending, so onResume restarts only what
     * the host interrupted.
     */
    private boolean pausedByHost;
    /**
     * Stops a second prepareAsync while one is already running, for example when the surface is
     * recreated mid-prepare.
     */
    private boolean preparing;

    public void setDisplay(MinimalDisplay display) {
        this.display = display;
        // surfaceReady follows this holder's callbacks from now on.
        display.getHolder().addCallback(this);
    }

    public void setPlayListener(IMPlayListener playListener) {
        this.playListener = playListener;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setSource(String url) throws MPlayerException {
        try {
            // Resetting drops the old source and every readiness flag before the new data source
            // is set.
            resetPlayer().setDataSource(url);
        } catch (Exception e) {
            throw new MPlayerException("set source failed: " + url, e);
        }
        // Reached only on success, so a failed source leaves sourceSet false and play() then
        // throws.
        onSourceSet();
    }

    public void setAssetSource(AssetFileDescriptor descriptor) throws MPlayerException {
        try {
            resetPlayer().setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                    descriptor.getLength());
        } catch (Exception e) {
            throw new MPlayerException("set asset source failed", e);
        }
        onSourceSet();
    }

    private MediaPlayer resetPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
        } else {
            // reset() reuses the player for the new source without registering the listeners
            // again.
            mediaPlayer.reset();
        }
        sourceSet = false;
        prepared = false;
        preparing = false;
        return mediaPlayer;
    }

    private void onSourceSet() {
        sourceSet = true;
        // resetPlayer leaves playPending alone, so an earlier pending request survives the source
        // change; otherwise auto play decides.
        playPending = playPending || autoPlay;
        prepareIfReady();
    }

    private void prepareIfReady() {
        if (sourceSet && !prepared && !preparing && surfaceReady) {
            // The surface is attached before preparing so the video has somewhere to draw.
            mediaPlayer.setDisplay(display.getHolder());
            preparing = true;
            mediaPlayer.prepareAsync();
        }
    }

    @Override
    public void play() throws MPlayerException {
        if (!sourceSet) {
            // Throws before touching anything when no source was set successfully.
            throw new MPlayerException("no source", null);
        }
        if (prepared) {
            mediaPlayer.start();
            if (playListener != null) {
                playListener.onStart(this);
            }
        } else {
            // Not prepared yet, so onPrepared starts playback later and fires onStart at that
            // point.
            playPending = true;
        }
    }

    @Override
    public void pause() {
        // Also clears a pending start, so pausing before preparation finishes keeps the video
        // stopped.
        playPending = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (playListener != null) {
                playListener.onPause(this);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public int getDuration() {
        // Returns 0 until preparation has finished.
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public boolean isSourceAvailable() {
        return prepared;
    }

    /** The host is paused: pause playback and remember to resume it. */
    public void onPause() {
        // A pending start counts as well: pausedByHost is set and pause() clears playPending, so
        // onResume restores the request.
        if (isPlaying() || playPending) {
            pausedByHost = true;
            pause();
        }
    }

    public void onResume() {
        if (pausedByHost) {
            pausedByHost = false;
            // While preparation is still running, the restart waits as a pending play.
            if (prepared) {
                mediaPlayer.start();
                if (playListener != null) {
                    playListener.onResume(this);
                }
            } else {
                playPending = true;
            }
        }
    }

    public void onDestroy() {
        if (display != null) {
            // Unregisters first, so later surface events do not reach the released player.
            display.getHolder().removeCallback(this);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        sourceSet = false;
        prepared = false;
        preparing = false;
        playPending = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        preparing = false;
        // Starts only if a start was requested; otherwise it stays prepared without playing.
        if (playPending) {
            playPending = false;
            mp.start();
            if (playListener != null) {
                playListener.onStart(this);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (playListener != null) {
            playListener.onComplete(this);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (display != null) {
            display.onVideoSizeChanged(width, height, crop);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (playListener != null) {
            playListener.onSeekComplete(mp);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // A surface recreated during or after preparation is just attached again; preparation is
        // not started again.
        if (prepared || preparing) {
            mediaPlayer.setDisplay(holder);
        } else {
            prepareIfReady();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (mediaPlayer != null && prepared) {
            // Detaches the destroyed surface so the prepared player no longer draws into it.
            mediaPlayer.setDisplay(null);
        }
    }
}
