package com.brarano.app.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarano.app.util.AppConfig;
import com.brarano.app.util.FileOpener;

public class DownLoadBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		if (AppConfig.takeDownloadId() == id) {
			DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
			Intent install = new Intent(Intent.ACTION_VIEW);  
			Uri uri = downloadManager.getUriForDownloadedFile(id);
			if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
				FileOpener.openFile(uri.getPath());
			}
		}
	}
}
