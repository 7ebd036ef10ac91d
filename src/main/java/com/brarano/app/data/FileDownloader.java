/*
 * Downloads a URL to a local file through NetworkClient and reports the outcome to a per-URL
 * DownloadListener on the main thread. The network callback writes the body to a ".bak" file in
 * the directory FileUtil picks for the file type, then renames it. Each stage is posted as a
 * Message keyed by URL to a main-looper Handler. The Handler looks up the task and calls onStart,
 * onProgress, onComplete or onFail. Tasks are stored by URL from setListener until completion or
 * failure, which is what isDownloading checks.
 */
package com.brarano.app.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.net.DownloadListener;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.StringUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class FileDownloader {
    /**
     * Created on first setListener. An entry exists from the start of a download until its
     * complete or fail message is handled.
     */
    private HashMap<String, DownloadTask> tasks;

    private void removeTask(String url) {
        if (tasks != null) {
            tasks.remove(url);
        }
    }

    private DownloadTask getTask(String url) {
        if (tasks == null) {
            return null;
        }
        return tasks.get(url);
    }

    /**
     * Message codes are 0 start, 1 fail, 2 complete and 3 progress. Messages whose URL has no
     * task, for example after removal, are dropped.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null || msg.getData() == null)
                return;
            String url = msg.getData().getString("url");
            if (StringUtils.isEmpty(url))
                return;
            DownloadTask tsk = getTask(url.toString());
            if (tsk == null)
                return;
            switch (msg.what) {
                case 0:
                    tsk.listener.onStart();
                    break;
                case 1:
                    tsk.listener.onFail();
                    removeTask(url);
                    break;
                case 3:
                    int a = msg.getData().getInt("progress");
                    String url1 = msg.getData().getString("url");
                    tsk.listener.onProgress(a, url1);
                    tsk.progress = a;
                    break;
                case 2:
                    String p = msg.getData().getString("path");
                    tsk.listener.onComplete(p, url);
                    removeTask(url);
                    break;
            }
        }
    };

    private static FileDownloader INSTANCE = new FileDownloader();


    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    public void setListener(String url, DownloadListener lis) {
        if (StringUtils.isEmpty(url))
            return;
        if (lis == null)
            return;
        if (tasks == null) {
            tasks = new HashMap<>();
        }

        // An existing task is reused, so only its listener changes and its recorded progress is
        // kept.
        DownloadTask tsk = tasks.remove(url);
        if (tsk == null) {
            tsk = new DownloadTask();
        }
        tsk.listener = lis;
        tasks.put(url, tsk);
    }

    public boolean isDownloading(String url) {
        if (tasks == null || StringUtils.isEmpty(url))
            return false;
        return tasks.containsKey(url);
    }

    /**
     * Carries the caller's file type into the callback. FileUtil uses it to pick the target
     * directory and file path.
     */
    abstract class DownloadCallback implements Callback {
        private int fileType;

        public DownloadCallback(int fileType) {
            super();
            this.fileType = fileType;
        }

        public int getFileType() {
            return fileType;
        }
    }

    /**
     * A URL already downloading returns at once. The new listener is not registered, and the
     * running download keeps its original listener.
     */
    public void download(final String url, final int fileType, DownloadListener lis) {
        if (StringUtils.isEmpty(url))
            return;
        if (lis == null)
            return;
        if (isDownloading(url))
            return;
        setListener(url, lis);

        NetworkClient.getInstance().download(url, new DownloadCallback(fileType) {
            private void postMessage(int what, String url, int progress, String path) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                Bundle b = new Bundle();
                msg.setData(b);
                b.putString("url", url);
                b.putString("path", path);
                b.putInt("progress", progress);
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call e, IOException e1) {
                postMessage(1, url, 0, null);
            }

            @Override
            public void onResponse(Call e, Response response) throws IOException {
                // Messages are keyed by the URL passed in, which is the key the task is stored
                // under, so the handler always finds the task.
                String requestUrl = url;
                // A non-successful response is reported as a failure without reading the body.
                if (!response.isSuccessful()) {
                    postMessage(1, requestUrl, 0, null);
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // The directory and final path both come from FileUtil for this file type and URL.
                // The file name is taken from the part of the path after the last slash.
                String fileDir = FileUtil.getDirectory(getFileType());
                String filePath = FileUtil.getFilePath(getFileType(), requestUrl);
                try {
                    postMessage(0, requestUrl, 0, null);
                    is = response.body().byteStream();
                    long total = response.body().contentLength();//获取文件总大小
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                    // Writing to a ".bak" file means the final name appears only after the whole
                    // body is written. A leftover file from an earlier attempt is deleted first.
                    File tempFile = new File(fileDir, fileName + ".bak");
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    fos = new FileOutputStream(tempFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is a whole percentage. For example, 512,000 of 2,048,000 bytes
                        // gives 25. A message is posted for every 2,048-byte read. When the length
                        // is unknown, OkHttp reports -1 and the values come out negative.
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中
                        postMessage(3, requestUrl, progress, null);
                    }
                    fos.flush();
                    // 下载完成
                    tempFile.renameTo(new File(fileDir, fileName));
                    // The listener receives FileUtil's file path after the rename, with progress
                    // 0.
                    postMessage(2, requestUrl, 0, filePath);
                } catch (Exception e2) {
                    // Any exception while streaming, including a failed open of the temp file, is
                    // reported as failure. Both streams are still closed below.
                    postMessage(1, requestUrl, 0, null);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e3) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e4) {
                    }
                }
            }
        });
    }
}
