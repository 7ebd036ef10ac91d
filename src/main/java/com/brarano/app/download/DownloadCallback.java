package com.brarano.app.download;

import com.brarano.app.net.DownloadListener;

/**
 * Progress callbacks of a FileDownloader download: onStart, onProgress(percent, url),
 * onComplete(local path, url) and onFail, all on the main thread.
 */
public interface DownloadCallback extends DownloadListener {
}
