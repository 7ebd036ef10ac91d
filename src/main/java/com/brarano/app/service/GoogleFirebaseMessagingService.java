/*
 * Receives push data messages through Firebase Messaging and forwards their JSON payload to
 * VideoGameManager as a pending message. When the payload is a busy-callback event that carries a
 * nickname and a notice, it first shows a custom call-style notification, with an optional avatar
 * bitmap, that opens SplashActivity when tapped. A new push token is packed into a Message and
 * sent to the main thread through ConfigManager. Nothing is handled while the app instance is
 * missing or in debug mode.
 */
package com.brarano.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.data.ConfigManager;
import com.brarano.app.data.media.MediaBean;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.SplashActivity;
import com.brarano.app.util.StringUtils;

public class GoogleFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Logger.log("GoogleFirebaseMessagingService--收到google推送消息");
        // Returns before any parsing, so no notification is shown and no pending message is stored
        // in these cases.
        if (MeowApp.getInstance()== null  || MeowApp.getInstance().isDebugMode()) {
            return;
        }
        Logger.log("GoogleFirebaseMessagingService--App在后台");

        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            // The payload is a JSON string stored under the "mesage" data key, read exactly as
            // spelled.
            if (remoteMessage.getData().containsKey("mesage")) {
                String messageJSonObj = remoteMessage.getData().get("mesage");
                if (messageJSonObj != null) {
                    // Only payloads containing the "busyCallBack" substring are parsed as
                    // MediaBean. All other non-null payloads skip the notification but are still
                    // stored below.
                    if (messageJSonObj.contains("busyCallBack")) {
                        MediaBean call_back_event = new Gson().fromJson(messageJSonObj, MediaBean.class);
                        String nickName = null;
                        String avatar = null;
                        String notice = null;
                        // Each level is null-checked, and only the first contents element's
                        // extra_params are read; a missing key leaves that field null.
                        if (call_back_event != null && call_back_event.body != null
                                && call_back_event.body.contents != null
                                && call_back_event.body.contents.length > 0) {
                            if (call_back_event.body.contents[0].extra_params != null
                                    && call_back_event.body.contents[0].extra_params.containsKey("nickName")) {
                                nickName = call_back_event.body.contents[0].extra_params.get("nickName");
                            }
                            if (call_back_event.body.contents[0].extra_params != null
                                    && call_back_event.body.contents[0].extra_params.containsKey("notice")) {
                                notice = call_back_event.body.contents[0].extra_params.get("notice");
                            }
                            if (call_back_event.body.contents[0].extra_params != null
                                    && call_back_event.body.contents[0].extra_params.containsKey("headImg")) {
                                avatar = call_back_event.body.contents[0].extra_params.get("headImg");
                            }
                        }
                        // A notification needs both a nickname and a notice; the avatar is
                        // optional and only changes whether a bitmap is attached.
                        if (!StringUtils.isBlank(nickName) && !StringUtils.isBlank(notice)) {
                            if (StringUtils.isBlank(avatar)) {
                                showNotification( nickName, notice, null);
                            } else {
                                // The bitmap is fetched inline, so the notification is built only
                                // after fetchBitmap returns.
                                Bitmap bitmap = ImageLoader.getInstance().fetchBitmap(avatar);
                                showNotification( nickName, notice, bitmap);
                            }
                        }
                    }
                    Logger.log("GoogleFirebaseMessagingService--onSavePushMessage-" + messageJSonObj);
                    // Every non-null payload ends up here, whether or not a notification was
                    // shown.
                    VideoGameManager.getSingleton().setPendingMessage(messageJSonObj);
                }
            }
        }
    }

    @Override
    public void onNewToken(String token) {

        // The token travels in the bundle under "token", tagged with what=1 and arg1=200, for the
        // main-thread handler behind ConfigManager.
        Message message = new Message();
        message.what = 1;
        Bundle bd = new Bundle();
        message.arg1 = 200;
        bd.putString("token", token);
        message.setData(bd);

        ConfigManager.getSingleton().sendToMainThread(message);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    // 展示通知栏通知
    private void showNotification(String nickName, String notice, Bitmap bitmap) {
        // Returns only when both are blank; the caller already requires both to be non-blank.
        if (StringUtils.isBlank(nickName) && StringUtils.isBlank(notice)) {
            return;
        }
        try {
            Logger.log("GoogleFirebaseMessagingService--显示通知栏通知-" + notice);
            // The id is current time in seconds, so two notifications posted within the same
            // second share an id and the later replaces the earlier.
            int notificationId = (int) (System.currentTimeMillis() / 1000);
            NotificationCompat.Builder builder;
            builder = new NotificationCompat.Builder(this, "channel_call");
            builder.setSmallIcon(R.drawable.u);
            builder.setAutoCancel(true);
            // 2 is NotificationCompat.PRIORITY_MAX, which along with the heads-up view lets the
            // notification pop up.
            builder.setPriority(2);
            builder.setCategory(Notification.CATEGORY_CALL);
            // Values alternate off and on durations in milliseconds: wait 1 s, vibrate 0.5 s, wait
            // 1 s, and so on, three times.
            builder.setVibrate(new long[]{1000L, 500L, 1000L, 500L, 1000L, 500L});
            // The collapsed and expanded layouts show the same nickname, notice and optional
            // avatar, each in its own view ids.
            RemoteViews collapsed = new RemoteViews(getPackageName(), R.layout.kt);
            collapsed.setTextViewText(R.id.b7q, nickName);
            collapsed.setTextViewText(R.id.b74, notice);
            if (bitmap != null) {
                // 图片通知
                collapsed.setImageViewBitmap(R.id.r, bitmap);
            }
            RemoteViews expanded = new RemoteViews(getPackageName(), R.layout.ks);
            expanded.setTextViewText(R.id.b7n, nickName);
            expanded.setTextViewText(R.id.b73, notice);
            if (bitmap != null) {
                // 图片通知
                expanded.setImageViewBitmap(R.id.r, bitmap);
            }
            // The decorated style keeps the system header around the custom views set next.
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(collapsed);
            builder.setCustomBigContentView(expanded);
            builder.setCustomHeadsUpContentView(expanded);
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.callback);
            builder.setSound(soundUri);
            // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every such
            // notification, updating its extras.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 1 is VISIBILITY_PUBLIC, showing the full content on the lock screen.
                builder.setVisibility(1);
            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // 必须，用来区分通知栏通知
            notificationManager.notify(notificationId, builder.build());
        } catch (Exception go) {
            // Any failure while building or posting is only printed; the push message was already
            // handled by this point.
            go.printStackTrace();
        }
    }
}
