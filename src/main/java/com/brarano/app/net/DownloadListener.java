package com.brarano.app.net;

/**
 * Progress of one FileDownloader download; every call arrives on the main thread.
 */
public interface DownloadListener {
    void onStart();

    void onFail();

    /**
     * Progress and completion carry their url, so one listener can tell several downloads apart.
     */
    void onProgress(int progress, String url);

    void onComplete(String path, String url);
}
