/*
 * Drives a timed rotation of hosts. startRotation sends message 1 to a main-looper handler, which
 * posts the head of the queue as a HostChangedEvent, removes it and schedules itself again 20000
 * ms later. When the queue is empty, the handler requests a new batch instead. The command 204
 * reply appends its hosts and restarts the handler at once, or after 20000 ms when the batch is
 * empty or missing.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.protocol.HostRotationRequest;
import com.brarano.app.data.protocol.HostRotationResponse;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.net.NetworkClient;

import java.util.ArrayList;

public class HostRotationQueue extends BaseManager {
    public static class HostChangedEvent extends BaseEvent {
        public AnchorProfile host;
    }
    private static final HostRotationQueue instance = new HostRotationQueue();

    private ArrayList<AnchorProfile> hostQueue = new ArrayList<>();

    private Handler rotationHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (hostQueue.size() > 0) {
                    HostChangedEvent e = new HostChangedEvent();
                    e.host = hostQueue.get(0);
                    org.greenrobot.eventbus.EventBus.getDefault().post(e);
                    hostQueue.remove(0);
                    // Each shown host re-arms the timer. After an empty queue, the chain continues
                    // only once a command 204 reply arrives.
                    rotationHandler.sendEmptyMessageDelayed(1, 20000);
                } else {
                    requestNextBatch();
                }
            }
        }
    };

    private HostRotationQueue() {

    }

    public static HostRotationQueue getInstance() {
        return instance;
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        HostChangedEvent e = new HostChangedEvent();
        Bundle b = msg.getData();
        int ret = b.getInt("result");
        e.setCommand(msg.what);

        switch (msg.what) {
            case 204:
                HostRotationResponse r = (HostRotationResponse) b.getSerializable("resp");
                if (r != null && r.getData() != null && r.getData().length > 0) {
                    for (AnchorProfile item : r.getData()) {
                        hostQueue.add(item);
                    }
                    rotationHandler.sendEmptyMessage(1);
                } else {
                    // A failed or empty reply retries through the handler, which finds the queue
                    // empty and asks again.
                    rotationHandler.sendEmptyMessageDelayed(1, 20000);
                }
                break;
            default:
                break;
        }
    }

    private void requestNextBatch() {
        HostRotationRequest r = new HostRotationRequest();
        NetworkClient.getInstance().request(r, this);
    }

    public void startRotation() {
        rotationHandler.sendEmptyMessage(1);
    }
}
