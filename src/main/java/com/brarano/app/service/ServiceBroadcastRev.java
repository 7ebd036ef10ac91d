/*
 * Handles connectivity-change and boot-completed broadcasts by launching an intent for MessageHub
 * through ServiceLauncher. On a connectivity change it also resyncs messages when the network is
 * connected and either the last recorded status was not OK or the connection is wifi, then records
 * the current status.
 */
package com.brarano.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarano.app.data.message.MessageSyncManager;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.NameValidator;
import com.brarano.app.util.ServiceLauncher;

public class ServiceBroadcastRev extends BroadcastReceiver {
	Context context;

	private void startPushService() {
		try {
			Intent i = new Intent(context, MessageHub.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ServiceLauncher.launch(context, i);
		} catch (Exception e) {
		}

	}

	@Override
	public void onReceive(Context paramContext, final Intent paramIntent) {
		context = paramContext;
		// Actions are compared case-insensitively against the literal action strings.
		if (paramIntent.getAction().equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE")) {
			startPushService();
			boolean lastNetOk = AppConfig.isLastNetOk();
			boolean netOk = NameValidator.isConnected();
			boolean wifi = NameValidator.isWifi();

            // Example: last=false, wifi=false, connected=true syncs; last=true, wifi=false skips;
            // last=true, wifi=true, connected=true syncs.
            if (!lastNetOk || wifi) {
                if (netOk) {
                    MessageSyncManager.getInstance().initMessages();
                }
            }
            // Stored whether or not a sync ran, so the next broadcast compares against this
            // status.
            AppConfig.setLastNetStatus(netOk);

		} else if (paramIntent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
			startPushService();
		}
	}
}
