package com.brarano.app.logic.videogame;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.brarano.app.analytics2.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Plays voice messages one at a time through MediaPlayer, and runs the timers of a voice
 * recording (time limit and level meter) for RecorderManager's recorder. Everything runs on the
 * main thread.
 */
public class AudioPlayerManager {

    /**
     * Screens that show voice messages; told to redraw when playback starts or stops.
     */
    public interface AudioPlayerListener {
        void onMessagesRefresh();
    }

    /**
     * A voice message is at most this long; the recording completes by itself at the limit.
     */
    private static final int MAX_RECORD_SECONDS = 60;
    private static final long VOLUME_INTERVAL_MS = 100L;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Listeners are held weakly, so a screen that is gone is not kept alive by this list.
     */
    private static final List<WeakReference<AudioPlayerListener>> listeners = new ArrayList<>();

    private static MediaPlayer player;
    private static String currentUrl;
    private static int recordSeconds;

    private static final Runnable recordTick = new Runnable() {
        @Override
        public void run() {
            recordSeconds++;
            boolean limitReached = recordSeconds >= MAX_RECORD_SECONDS;
            if (!limitReached) {
                // The tick reposts itself each second until the limit. At 60 the last tick tells
                // the recorder the limit was reached, and no further tick follows.
                handler.postDelayed(this, 1000L);
            }
            RecorderManager.voiceRecorder().onTimerTick(recordSeconds, limitReached);
        }
    };

    private static final Runnable volumeTick = new Runnable() {
        @Override
        public void run() {
            RecorderManager.VoiceRecorder recorder = RecorderManager.voiceRecorder();
            if (recorder.isRecording()) {
                recorder.reportVolume();
                // Polling continues only while the recorder records, so the chain ends by itself
                // when recording stops.
                handler.postDelayed(this, VOLUME_INTERVAL_MS);
            }
        }
    };

    public static void addListener(AudioPlayerListener listener) {
        if (listener == null) {
            return;
        }
        // This drops listeners already collected and ignores one added twice, so each screen is
        // told only once.
        Iterator<WeakReference<AudioPlayerListener>> it = listeners.iterator();
        while (it.hasNext()) {
            AudioPlayerListener l = it.next().get();
            if (l == null) {
                it.remove();
            } else if (l == listener) {
                return;
            }
        }
        listeners.add(new WeakReference<>(listener));
    }

    /**
     * The url or path of the voice message playing now, or null.
     */
    public static String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Plays url; asking again for the message that is playing stops it instead.
     */
    public static void startPlayback(String url) {
        if (url == null) {
            return;
        }
        // This is checked before stopPlayback clears currentUrl. Asking for the message that is
        // playing therefore acts as a toggle.
        boolean same = url.equals(currentUrl);
        stopPlayback();
        if (same) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayback();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger.log("AudioPlayerManager error " + what + "/" + extra);
                    stopPlayback();
                    return true;
                }
            });
            // This is set before prepareAsync. Listeners see the message as current while it
            // prepares, and a failure in the catch block still notifies them.
            currentUrl = url;
            player.prepareAsync();
        } catch (Exception e) {
            Logger.logException(e);
            stopPlayback();
            return;
        }
        notifyListeners();
    }

    public static void stopPlayback() {
        // Listeners are told only when something was playing, so stopping while idle is silent.
        boolean wasPlaying = currentUrl != null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // still preparing
            }
            // The player is released in any state and never reused; the next message gets a new
            // player.
            player.release();
            player = null;
        }
        currentUrl = null;
        if (wasPlaying) {
            notifyListeners();
        }
    }

    /**
     * Counts the seconds of the recording in progress from zero and completes it at the limit.
     */
    public static void startRecordTimer() {
        // Any running chain is removed first, so two ticks never count at once.
        handler.removeCallbacks(recordTick);
        recordSeconds = 0;
        handler.postDelayed(recordTick, 1000L);
    }

    public static void stopRecordTimer() {
        handler.removeCallbacks(recordTick);
        handler.removeCallbacks(volumeTick);
        recordSeconds = 0;
    }

    /**
     * Reports the microphone level to the recording's listener every 100 ms while it records.
     */
    public static void startVolumeAnimation() {
        // Removing first keeps a single volume chain even if this is called twice.
        handler.removeCallbacks(volumeTick);
        handler.post(volumeTick);
    }

    /**
     * Stops playback and the recording timers, for screens that are about to use the speaker or
     * microphone themselves.
     */
    public static void stopAll() {
        stopRecordTimer();
        stopPlayback();
    }

    public static void release() {
        stopAll();
        listeners.clear();
    }

    private static void notifyListeners() {
        // The loop runs over a copy, because a listener may add a listener while it is being told.
        for (WeakReference<AudioPlayerListener> ref : new ArrayList<>(listeners)) {
            AudioPlayerListener l = ref.get();
            if (l != null) {
                l.onMessagesRefresh();
            }
        }
    }
}
