/*
 * Records voice clips from the microphone into AMR-NB files in the app cache, through one shared
 * VoiceRecorder that both accessors return. startRecord drops any earlier recorder, opens a new
 * timestamped file and tells the listener. stopRecord ends the clip and returns its path or a
 * status word. Between the two calls, the package-private onTimerTick and reportVolume forward
 * progress and level to the listener held for that recording. A MediaRecorder error drops the
 * recorder and the file and cancels the listener. The mutating methods are synchronized on the
 * recorder, so calls from different threads do not interleave.
 */
package com.brarano.app.logic.videogame;

import android.media.MediaRecorder;
import android.os.SystemClock;

import com.brarano.app.analytics2.Logger;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.RecordCallbacks;

import java.io.File;

/**
 * Holds the one voice-message recorder of the app (AMR files in the cache directory). The
 * recording time limit and the level meter are driven by AudioPlayerManager's record timers.
 */
public class RecorderManager {

    /**
     * Created with the class. Because startRecord releases any earlier MediaRecorder first, only
     * one recording runs at a time.
     */
    private static final VoiceRecorder recorder = new VoiceRecorder();

    public static RecordCallbacks getRecorder() {
        return recorder;
    }

    static VoiceRecorder voiceRecorder() {
        return recorder;
    }

    static class VoiceRecorder implements RecordCallbacks, MediaRecorder.OnErrorListener {
        /**
         * Clips shorter than this are reported as "short" and deleted.
         */
        private static final long MIN_DURATION_MS = 1000L;

        private MediaRecorder mediaRecorder;
        private RecordListener listener;
        private String filePath;
        private long startTime;

        @Override
        public synchronized boolean startRecord(RecordListener listener) {
            releaseRecorder();
            File dir = MeowApp.getAppContext().getCacheDir();
            filePath = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
            try {
                // The order MediaRecorder requires is source, output format, encoder, output file,
                // then prepare and start. On any failure the recorder is released, the partial
                // file is removed and false is returned without calling the listener.
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mediaRecorder.setOutputFile(filePath);
                mediaRecorder.setOnErrorListener(this);
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (Exception e) {
                Logger.logException(e);
                releaseRecorder();
                deleteFile();
                return false;
            }
            startTime = SystemClock.uptimeMillis(); // the clock of the record timer's handler
            this.listener = listener;
            if (listener != null) {
                listener.onRecordStart();
            }
            return true;
        }

        @Override
        public synchronized String stopRecord(boolean cancel) {
            if (mediaRecorder == null) {
                return "no";
            }
            // Measured before stop, so the release time is not counted. For example, stopping 800
            // ms after start gives 800, which is under MIN_DURATION_MS, so the clip is reported as
            // "short".
            long duration = SystemClock.uptimeMillis() - startTime;
            boolean failed = false;
            try {
                // When stop throws, the clip counts as failed only if it lasted at least a second.
                // A shorter clip ends in the "short" branch below in any case.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop right after start throws when no data was written
                failed = duration >= MIN_DURATION_MS;
            }
            releaseRecorder();
            // The listener is cleared before onRecordEnd, so a callback that starts a new
            // recording keeps its own listener.
            RecordListener ended = listener;
            listener = null;
            if (ended != null) {
                ended.onRecordEnd();
            }
            // The checks run in order: cancel gives "no", a clip under 1000 ms gives "short", and
            // a failed stop or missing file gives "other". Each of these deletes the file, so only
            // a returned path means success.
            if (cancel) {
                deleteFile();
                return "no";
            }
            if (duration < MIN_DURATION_MS) {
                deleteFile();
                return "short";
            }
            if (failed || filePath == null || !new File(filePath).exists()) {
                deleteFile();
                return "other";
            }
            return filePath;
        }

        boolean isRecording() {
            return mediaRecorder != null;
        }

        /**
         * One tick of the record timer: reports the seconds so far, and at the limit tells the
         * listener the clip is complete.
         */
        synchronized void onTimerTick(int seconds, boolean limitReached) {
            RecordListener current = listener;
            if (current == null) {
                return;
            }
            current.onProgress(seconds);
            if (limitReached) {
                current.onRecordComplete();
            }
        }

        /**
         * Reports the current input level, 0 to 100, to the listener.
         */
        synchronized void reportVolume() {
            if (mediaRecorder == null || listener == null) {
                return;
            }
            int amplitude;
            try {
                amplitude = mediaRecorder.getMaxAmplitude();
            } catch (RuntimeException e) {
                return;
            }
            // getMaxAmplitude is 0..32767; the level is its log scale in decibels, 0..~90.
            int volume = amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0;
            // For example, amplitude 1000 gives 20 × 3 = 60. The cap of 100 bounds the value
            // passed to the listener.
            listener.onRecordVolume(Math.min(100, volume));
        }

        @Override
        public synchronized void onError(MediaRecorder mr, int what, int extra) {
            Logger.log("VoiceRecorder error " + what + "/" + extra);
            // After an error the recorder can't be used, so it and the partial file are dropped.
            // The listener gets onRecordCancel instead of onRecordEnd.
            releaseRecorder();
            deleteFile();
            RecordListener failed = listener;
            listener = null;
            if (failed != null) {
                failed.onRecordCancel();
            }
        }

        private void releaseRecorder() {
            if (mediaRecorder != null) {
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }

        /**
         * filePath is cleared even when the file is already gone, so a later existence check in
         * stopRecord sees null.
         */
        private void deleteFile() {
            if (filePath != null) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                filePath = null;
            }
        }
    }
}
