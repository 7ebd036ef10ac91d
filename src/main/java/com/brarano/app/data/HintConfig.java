package com.brarano.app.data;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import com.brarano.app.data.protocol.version.VersionModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.AppInfoUtils;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

/**
 * App update: asks the server once a day whether a newer version exists and posts it as a
 * HintConfigEntry; startUpdate downloads the package with the system DownloadManager, whose
 * completion DownLoadBroadcastReceiver opens for installing.
 */
public class HintConfig extends BaseManager {
    private static HintConfig instance;

    private HintConfig() {
    }

    public static synchronized HintConfig getSingleton() {
        if (instance == null) {
            instance = new HintConfig();
        }
        return instance;
    }

    public void checkUpdate() {
        if (!AppConfig.isVersionCheckNeeded()) {
            return;
        }
        NetworkClient.getInstance().request(new VersionModels.VersionRequest(AppInfoUtils.getVersionName(),
                AppUtils.getChannel()), this);
    }

    public void startUpdate(Activity activity, String url) {
        if (activity == null || StringUtils.isEmpty(url)) {
            return;
        }
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        AppConfig.setDownloadId(dm.enqueue(request));
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle bun = msg.getData();
        if (msg.what != 197 || bun == null || bun.getInt("result") != 0) {
            return;
        }
        AppConfig.saveCheckVersion();
        Object resp = bun.getSerializable("resp");
        HintConfigEntry entry = resp instanceof VersionModels.VersionResponse
                ? ((VersionModels.VersionResponse) resp).getData() : null;
        if (entry != null && !StringUtils.isEmpty(entry.downloadUrl)) {
            EventBus.getDefault().post(entry);
        }
    }

    /**
     * A newer version and where to download it.
     */
    public static class HintConfigEntry implements Serializable {
        public String downloadUrl;
    }
}
