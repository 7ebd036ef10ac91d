package com.brarano.app.data;

import com.brarano.app.net.DownloadListener;

/**
 * One download in FileDownloader: who to tell, and the last percent reported.
 */
public class DownloadTask {
    public DownloadListener listener;
    /**
     * Defaults to 0 until the first percent is reported.
     */
    public int progress;
}
