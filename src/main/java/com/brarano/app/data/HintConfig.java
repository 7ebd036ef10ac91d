package com.brarano.app.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.protocol.version.VersionModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.service.VersionUpdateService;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.AppInfoUtils;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

/**
 * App update: asks the server once a day whether a newer version exists and posts it as a
 * HintConfigEntry; startUpdate downloads the package and opens it for installing.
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
        // No request when AppConfig says a check is not due.
        if (!AppConfig.isVersionCheckNeeded()) {
            return;
        }
        NetworkClient.getInstance().request(new VersionModels.VersionRequest(AppInfoUtils.getVersionName(),
                AppUtils.getChannel()), this);
    }

    /**
     * Downloads the package in VersionUpdateService, which shows the progress and opens the
     * installer when it is done.
     */
    public void startUpdate(Activity activity, String url) {
        if (activity == null || StringUtils.isEmpty(url)) {
            return;
        }
        // The service receives the url as the "url" extra.
        activity.startService(new Intent(activity, VersionUpdateService.class).putExtra("url", url));
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle bun = msg.getData();
        // Only successful replies with what 197 count. A failed check saves no check time, so the
        // next checkUpdate asks again.
        if (msg.what != 197 || bun == null || bun.getInt("result") != 0) {
            return;
        }
        // Saved before the entry is examined, so a reply without a newer version also counts as
        // the day's check.
        AppConfig.saveCheckVersion();
        Object resp = bun.getSerializable("resp");
        HintConfigEntry entry = resp instanceof VersionModels.VersionResponse
                ? ((VersionModels.VersionResponse) resp).getData() : null;
        // No event is posted without a download url.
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
