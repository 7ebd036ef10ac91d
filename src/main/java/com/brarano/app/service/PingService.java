/*
 * Measures a ping on the IntentService worker thread, one intent at a time. It passes the integer
 * result to a main-looper handler, which posts it as a NetworkEvent on the default EventBus.
 */
package com.brarano.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.ui.event.NetworkEvent;
import com.brarano.app.util.PingUtils;

import org.greenrobot.eventbus.EventBus;

public class PingService extends IntentService {

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int ms = msg.arg1;
            BaseEvent event = new NetworkEvent();
            event.setPing(ms);
            EventBus.getDefault().post(event);
        }
    };

    public PingService() {
        // The simple class name becomes the name of the worker thread.
        super(PingService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int interval = PingUtils.ping("https://www.apple.com/", 10, 2000);
        Message message = Message.obtain();
        message.what = 0;
        message.arg1 = interval;
        // The handler is bound to the main looper, so the event is posted from the main thread
        // rather than the worker.
        handler.sendMessage(message);
    }
}
