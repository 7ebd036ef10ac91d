/*
 * Callbacks an IMPlayer fires on start, pause, resume, completion and seek end; onSeekComplete
 * gets the raw MediaPlayer.
 */
package com.brarano.app.ui.play;

import android.media.MediaPlayer;

/**
 * Playback state of an {@link IMPlayer}.
 */
public interface IMPlayListener {

    void onStart(IMPlayer player);

    void onPause(IMPlayer player);

    void onResume(IMPlayer player);

    void onComplete(IMPlayer player);

    void onSeekComplete(MediaPlayer mp);
}
