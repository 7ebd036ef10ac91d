/*
 * Shows a loading dialog on the activity in front, and plays the ringtone on a loop or vibrates
 * for a silent call. Each public call hands its work to runOnMain, so the dialog, the player and
 * the vibration flag are read and changed only on the main thread. dismiss closes the dialog and
 * stops sound and vibration together.
 */
package com.brarano.app.logic.videogame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.brarano.app.analytics2.Logger;
import com.brarano.app.core.MeowApp;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.dialog.DialogHelper;

/**
 * The waiting state of a call: a loading dialog over the screen in front while an outgoing call
 * connects, and the ring (or vibration when the call is silent) of an incoming call. dismiss ends
 * both.
 */
public class LoadingManager {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    private static volatile LoadingManager instance;

    /**
     * No delay, vibrate 800 ms, pause 1200 ms; repeat index 0 in the vibrate call loops this until
     * cancel.
     */
    private static final long[] VIBRATE_PATTERN = {0L, 800L, 1200L};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog loadingDialog;
    private MediaPlayer ringPlayer;
    private boolean vibrating;

    public static LoadingManager getInstance() {
        if (instance == null) {
            synchronized (LoadingManager.class) {
                if (instance == null) {
                    instance = new LoadingManager();
                }
            }
        }
        return instance;
    }

    private LoadingManager() {
    }

    public void show() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showDialog();
            }
        });
    }

    public void showRing(final boolean silent) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                startRing(silent);
            }
        });
    }

    public void dismiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                stopRing();
            }
        });
    }

    private void showDialog() {
        // A second show while the dialog is up is ignored, so one dismiss is enough to close it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        Activity activity = Navigator.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        loadingDialog = DialogHelper.showLoadingDialog(activity);
    }

    private void dismissDialog() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                // the window of a destroyed activity
            }
            // Cleared even when dismiss threw, so the next show builds a new dialog.
            loadingDialog = null;
        }
    }

    private void startRing(boolean silent) {
        // Stops any earlier ring or vibration first, so a repeated showRing never leaves an old
        // player unreleased or a vibration running.
        stopRing();
        Context context = MeowApp.getAppContext();
        if (silent) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VIBRATE_PATTERN, 0);
                // Set only when vibration really started, so stopRing cancels the vibrator only
                // then.
                vibrating = true;
            }
            return;
        }
        Uri ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // With no default ringtone, the incoming call stays silent.
        if (ringtone == null) {
            return;
        }
        try {
            ringPlayer = new MediaPlayer();
            ringPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            ringPlayer.setDataSource(context, ringtone);
            ringPlayer.setLooping(true);
            ringPlayer.prepare();
            ringPlayer.start();
        } catch (Exception e) {
            Logger.logException(e);
            // Releases the player that failed part-way through setup.
            stopRing();
        }
    }

    private void stopRing() {
        if (ringPlayer != null) {
            try {
                // stop throws IllegalStateException when the player never got far enough to be
                // stopped; release below still runs.
                ringPlayer.stop();
            } catch (IllegalStateException e) {
                // never started
            }
            ringPlayer.release();
            ringPlayer = null;
        }
        if (vibrating) {
            Vibrator vibrator = (Vibrator) MeowApp.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.cancel();
            }
            vibrating = false;
        }
    }

    private void runOnMain(Runnable task) {
        // On the main thread the task runs at once, keeping the order of calls; otherwise it is
        // queued on the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
