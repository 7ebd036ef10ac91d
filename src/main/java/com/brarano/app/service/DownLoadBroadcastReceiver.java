/*
 * Handles a download-complete broadcast. If its id equals AppConfig's stored download id, it opens
 * the downloaded file with an ACTION_VIEW intent, using the URI and MIME type that DownloadManager
 * reports.
 */
package com.brarano.app.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarano.app.util.AppConfig;

public class DownLoadBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// -1 is the fallback when the broadcast carries no download id.
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		if (AppConfig.takeDownloadId() == id) {
			DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
			Intent install = new Intent(Intent.ACTION_VIEW);  
			Uri uri = downloadManager.getUriForDownloadedFile(id);
			if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
				install.setDataAndType(uri, downloadManager.getMimeTypeForDownloadedFile(id));
				// NEW_TASK is needed because a receiver context is not an activity; the read grant
				// lets the viewing app open the content URI.
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				context.startActivity(install);
			}
		}
	}
}
