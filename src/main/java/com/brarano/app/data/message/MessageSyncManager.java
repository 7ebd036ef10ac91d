package com.brarano.app.data.message;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.AuthManager;
import com.brarano.app.data.protocol.message.MessageSyncRequest;
import com.brarano.app.data.protocol.message.MessageSyncResponse;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.net.NetworkClient;
import com.google.gson.JsonObject;

/**
 * Catches up on messages after the network comes back (ServiceBroadcastRev). The request also
 * reopens the websocket; the messages missed meanwhile are replayed through
 * NetworkClient.receiveWSMessage, so they reach their handlers as if they had arrived live.
 */
public class MessageSyncManager extends BaseManager {
    private static MessageSyncManager instance;

    private MessageSyncManager() {
    }

    public static synchronized MessageSyncManager getInstance() {
        if (instance == null) {
            instance = new MessageSyncManager();
        }
        return instance;
    }

    /**
     * Does nothing without a signed-in user.
     */
    public void initMessages() {
        if (!AuthManager.getInstance().isSignedIn()) {
            return;
        }
        NetworkClient.getInstance().request(new MessageSyncRequest(), this);
    }

    @Override
    public void onAsynThread(Message msg) {
        // The reply is passed on to the main thread, so every replayed frame reaches its handler
        // there and not on the worker thread.
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle b = msg.getData();
        // Only a successful reply with code 205 is replayed. A missing bundle drops it, and so
        // does a result other than 0; an absent result reads as 1, so it counts as a failure.
        if (msg.what != 205 || b == null || b.getInt("result", 1) != 0) {
            return;
        }
        MessageSyncResponse resp = (MessageSyncResponse) b.getSerializable("resp");
        if (resp == null || resp.getData() == null) {
            return;
        }
        // Frames are replayed one by one in the order the server listed them, each as JSON text.
        for (JsonObject frame : resp.getData()) {
            NetworkClient.getInstance().receiveWSMessage(frame.toString());
        }
    }
}
