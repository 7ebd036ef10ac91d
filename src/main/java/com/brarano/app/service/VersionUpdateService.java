/*
 * Started with a "url" extra, the service downloads that URL through FileDownloader and shows
 * download progress in a notification. When the download completes with a non-empty path, it opens
 * the file with FileOpener. The builder and manager are created on the first progress callback,
 * and the notification is cancelled when progress reaches 100.
 */
package com.brarano.app.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.brarano.app.R;
import com.brarano.app.download.DownloadCallback;
import com.brarano.app.data.FileDownloader;
import com.brarano.app.util.FileOpener;

public class VersionUpdateService extends Service {

    NotificationCompat.Builder builder;
    int notificationId = 0;
    NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the service is restarted; with no extras or an empty url
        // nothing is downloaded.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        String str = null;
        if (bundle!=null)
        {
            str = bundle.getString("url");
        }
        if (!TextUtils.isEmpty(str))
        {

            // The 4 is passed to FileDownloader as is.
            FileDownloader.getInstance().download(str, 4, new DownloadCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(String filepath, String bonusid) {
                    // An empty path opens nothing, and onFail does nothing.
                    if (!TextUtils.isEmpty(filepath))
                    {
                        FileOpener.openFile(filepath);
                    }
                }

                @Override
                public void onFail() {
                }

                @Override
                public void onProgress(int progress, String msg) {
                    updateProgress(progress);
                }
            });

        }

        // The start mode returned is whatever Service's default gives.
        return super.onStartCommand(intent, flags, startId);
    }

    private void updateProgress(int progress) {

        // Lazy setup: a non-null notificationManager also means builder has been created, because
        // both are set here together.
        if (notificationManager == null) {
            builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle((CharSequence) getString(R.string.app_name));
            builder.setAutoCancel(false);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Example: progress 42 shows "42%" with the bar at 42 of 100.
        builder.setContentText((CharSequence) (progress + "%"));
        // 更新进度条
        builder.setProgress(100, progress, false);
        // At 100 the notification is cancelled instead of updated, so no finished bar remains.
        if (progress == 100) {
            builder.setProgress(0, 0, false);
            notificationManager.cancel(notificationId);
        } else {
            // Every update uses id 0, so the same notification entry is replaced each time.
            notificationManager.notify(notificationId, builder.build());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; the service is used only through start commands.
        return null;
    }
}
