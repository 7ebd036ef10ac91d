package com.brarano.app.framework;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.callback.ResponseCallback;

/**
 * A ResponseCallback that can move a Message between threads: sendToMainThread hands it to
 * onMainThread on the main looper, sendToAsynThread to onAsynThread on the handler's own worker
 * thread. Both handlers are created on first use.
 */
public abstract class BaseMessageHandler implements ResponseCallback {
    private Handler mainHandler;
    private Handler asynHandler;

    @Override
    public abstract void onAsynThread(Message msg);

    @Override
    public abstract void onMainThread(Message msg);

    public void sendToMainThread(Message msg) {
        // The handler is created under the lock, so two threads using it for the first time share
        // one handler. Sending needs no lock.
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message m) {
                        onMainThread(m);
                    }
                };
            }
        }
        // A copy is queued, so the caller may pass msg on again at once.
        mainHandler.sendMessage(copy(msg));
    }

    public void sendToAsynThread(Message msg) {
        synchronized (this) {
            if (asynHandler == null) {
                // Each instance gets its own worker thread, named after the subclass. The thread
                // is started first so that getLooper has a looper to return.
                HandlerThread thread = new HandlerThread(getClass().getSimpleName());
                thread.start();
                asynHandler = new Handler(thread.getLooper()) {
                    @Override
                    public void handleMessage(Message m) {
                        onAsynThread(m);
                    }
                };
            }
        }
        asynHandler.sendMessage(copy(msg));
    }

    // A Message can be queued only once; the same object may be passed on again after delivery.
    private static Message copy(Message msg) {
        Message m = Message.obtain();
        m.copyFrom(msg);
        return m;
    }
}
