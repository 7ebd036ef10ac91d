package com.brarano.app.ui.KeepAlive;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import com.brarano.app.core.MeowApp;
import com.brarano.app.service.PingJobService;
import com.brarano.app.service.PingService;

/**
 * Keeps the connection checked while the app is in the foreground: from the main screen on, a ping
 * runs every 30 s (its result reaches the UI as a NetworkEvent). The app going to the background
 * pauses it, logging out stops it.
 */
public class KeepAliveManager {

    private static final long PING_INTERVAL_MS = 30 * 1000L;
    private static final int PING_JOB_ID = 1001;

    private static KeepAliveManager instance;

    /**
     * The ping chain runs on the main thread, and the flags are not synchronized.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private boolean alive;

    private final Runnable pingTask = new Runnable() {
        @Override
        public void run() {
            ping();
            // Each run posts the next one, so there is one chain: the first ping goes out at once,
            // then one every 30 s, until setAlive(false) removes the pending run.
            handler.postDelayed(this, PING_INTERVAL_MS);
        }
    };

    public static synchronized KeepAliveManager getInstance() {
        if (instance == null) {
            instance = new KeepAliveManager();
        }
        return instance;
    }

    /**
     * The main screen is up: pinging may run from now on.
     */
    public void start() {
        started = true;
        startAlive();
    }

    /**
     * The app came to the foreground; does nothing before {@link #start()}.
     */
    public void startAlive() {
        if (started) {
            setAlive(true);
        }
    }

    public void setAlive(boolean alive) {
        // Repeating the same state returns here, so a second foreground signal cannot start a
        // second chain and double the ping rate.
        if (this.alive == alive) {
            return;
        }
        this.alive = alive;
        handler.removeCallbacks(pingTask);
        if (alive) {
            handler.post(pingTask);
        }
    }

    public void stop() {
        setAlive(false);
        // Cleared after pausing, so a later startAlive() does nothing until start() is called
        // again.
        started = false;
    }

    private void ping() {
        Context context = MeowApp.getAppContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, a service cannot be started from the background; the work goes in
            // as a job instead. The job id must stay the same for every enqueue of this service.
            JobIntentService.enqueueWork(context, PingJobService.class, PING_JOB_ID, new Intent());
        } else {
            context.startService(new Intent(context, PingService.class));
        }
    }
}
