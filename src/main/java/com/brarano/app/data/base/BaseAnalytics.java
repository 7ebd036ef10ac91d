package com.brarano.app.data.base;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.framework.BaseMessageHandler;

/**
 * Turns each reply into onRequestResult(code, stat, data, item) on the main thread: code is the
 * HTTP status (msg.arg1), stat the "result" (0 = ok), data the "resp" and item the "req".
 */
public abstract class BaseAnalytics extends BaseMessageHandler {

    @Override
    public void onAsynThread(Message msg) {
        // Replies always reach subclasses on the main thread.
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle b = msg.getData();
        // A missing bundle or a missing "result" counts as failure (1), never as success.
        int stat = b == null ? 1 : b.getInt("result", 1);
        Object data = b == null ? null : b.getSerializable("resp");
        Object item = b == null ? null : b.getSerializable("req");
        onRequestResult(msg.arg1, stat, data, item);
    }

    protected void onRequestResult(int code, int stat, Object data, Object item) {
        // The default forwards to onEvent; subclasses may override either one.
        onEvent(code, stat, data, item);
    }

    protected void onEvent(int code, int stat, Object data, Object item) {
    }
}
