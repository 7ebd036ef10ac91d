/*
 * Handles two message kinds on the looper it is given. what=0 refreshes the auth session and
 * reschedules itself every interval milliseconds. what=1 posts a notification built from the
 * "title", "text" and "isSound" values in the message bundle.
 */
package com.brarano.app.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AuthManager;
import com.brarano.app.ui.SplashActivity;
import com.brarano.app.util.StringUtils;

public class NotificationHandler extends Handler {
    private NotificationManager notificationManager = null;
    /**
     * notificationId stays 0 here, so each what=1 notification replaces the previous one.
     */
    int notificationId = 0;

    public NotificationHandler(Looper looper, NotificationManager manager, Context context){
        super(looper);
        notificationManager = manager;
    }

    /**
     * Defaults to 300000 ms, which is five minutes. It is static, so setInterval affects every
     * instance, starting from the next reschedule.
     */
    private static long interval=300000;
    public static void setInterval(long millis){
        interval = millis;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if(msg.what==0){
            // Drops any queued what=0 so an early trigger does not leave two loops running.
            removeMessages(0);
            // Outside run mode the refresh is skipped, but the loop keeps rescheduling.
            if (MeowApp.isRunMode()){
                AuthManager.getInstance().refreshSession();
            }
            sendEmptyMessageDelayed(0, interval);
        }else if(msg.what==1){
            Bundle bundle = msg.getData();
            String title = bundle.getString("title");
            String text = bundle.getString("text");
            boolean isSound = bundle.getBoolean("isSound");

            // Skipped only when both are blank; a title alone or text alone still posts.
            if(StringUtils.isBlank(title) && StringUtils.isBlank(text)){
                return;
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(MeowApp.getAppContext(),"channel_call");
            builder.setSmallIcon(R.drawable.u);
            builder.setContentTitle((CharSequence) title);
            builder.setAutoCancel(true);
            builder.setContentText((CharSequence) text);
            Intent intent = new Intent(MeowApp.getAppContext(), SplashActivity.class);
            Bundle intentBundle = new Bundle();
            // SplashActivity receives "index" = "2" as a string extra when the notification is
            // tapped.
            intentBundle.putString("index","2");
            intent.putExtras(intentBundle);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and refreshes
            // its extras.
            PendingIntent contentIntent = PendingIntent.getActivity(MeowApp.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
            if(isSound) {
                //是否有声音
                Uri soundUri = Uri.parse("android.resource://" + MeowApp.getAppContext().getPackageName() + "/" + R.raw.message_sound);
                builder.setSound(soundUri);
            }
            // 必须，用来区分通知栏通知
            notificationManager.notify(notificationId, builder.build());
        }
    }
}
