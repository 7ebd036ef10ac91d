package com.brarano.app.data;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.protocol.upload.MediaUploadRequest;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Uploads the user's pictures (type 1) and videos (type 3) through NetworkClient's file upload,
 * each under /image or /video/&lt;uid&gt;/. Each finished upload is posted as a FileUploadEvent with
 * the local path and, on success, the url.
 */
public class FileUploadManager extends BaseManager {
    private static FileUploadManager instance;

    private FileUploadManager() {
    }

    public static synchronized FileUploadManager getInstance() {
        if (instance == null) {
            instance = new FileUploadManager();
        }
        return instance;
    }

    /**
     * An empty or missing path is dropped silently, with no request and no FileUploadEvent. Any
     * type other than 3 is stored under /image/.
     */
    public void upload(byte type, String path) {
        if (StringUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        String dir = type == 3 ? "/video/" : "/image/";
        // Example: uid 42 and a.jpg at time 1700000000000 give "/image/42/1700000000000_a.jpg".
        // The millisecond stamp gives each upload of the same name its own key.
        String saveKey = dir + MeowApp.getInstance().getUid() + "/"
                + System.currentTimeMillis() + "_" + new File(path).getName();
        NetworkClient.getInstance().uploadFile(new MediaUploadRequest(path, saveKey), this);
    }

    public void addFile(byte type, String path) {
        upload(type, path);
    }

    public void uploadFile(byte type, String path) {
        upload(type, path);
    }

    @Override
    public void onAsynThread(Message msg) {
        // Results are always handled on the main thread, where the event is posted.
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle bun = msg.getData();
        // Only replies with what 1 become events; all others are ignored.
        if (msg.what != 1 || bun == null) {
            return;
        }
        Object req = bun.getSerializable("req");
        Object resp = bun.getSerializable("resp");
        if (!(req instanceof MediaUploadRequest)) {
            return;
        }
        FileUploadEvent ev = new FileUploadEvent();
        ev.path = ((MediaUploadRequest) req).getFileName();
        // On failure url stays unset and progress stays 0. The event is still posted, so listeners
        // learn the file is done.
        if (bun.getInt("result") == 0 && resp instanceof MediaUploadRequest.MediaUploadResponse) {
            ev.url = ((MediaUploadRequest.MediaUploadResponse) resp).getUrl();
            ev.progress = 100;
        }
        EventBus.getDefault().post(ev);
    }

    /**
     * A finished upload: the local file (path = file path = local path), the url it got (empty
     * when the upload failed) and the progress in percent.
     */
    public static class FileUploadEvent {
        private String path;
        private String url;
        private int progress;

        public String getPath() {
            return path;
        }

        public String getFilePath() {
            return path;
        }

        public String getLocalPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }

        public int getProgress() {
            return progress;
        }
    }
}
