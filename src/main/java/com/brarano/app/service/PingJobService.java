/*
 * Runs a ping measurement as JobIntentService work off the main thread. A main-looper handler then
 * wraps the integer result in a NetworkEvent and posts it on the default EventBus, so subscribers
 * receive it on the main thread.
 */
package com.brarano.app.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.JobIntentService;

import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.ui.event.NetworkEvent;
import com.brarano.app.util.PingUtils;

import org.greenrobot.eventbus.EventBus;

public class PingJobService extends JobIntentService {

    private Handler pingHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int ms = msg.arg1;
            BaseEvent event = new NetworkEvent();
            event.setPing(ms);
            EventBus.getDefault().post(event);
        }
    };

    @Override
    protected void onHandleWork(Intent intent) {
        int interval = PingUtils.ping("https://www.apple.com/", 10, 2000);
        // The result rides in arg1, and Message.obtain draws from the message pool instead of
        // allocating.
        Message message = Message.obtain();
        message.what = 0;
        message.arg1 = interval;
        pingHandler.sendMessage(message);
    }
}
