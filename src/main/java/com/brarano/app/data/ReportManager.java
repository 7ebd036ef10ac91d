/*
 * A lazily created singleton passes each stream report to NetworkClient with itself as the
 * handler; replies are checked on whichever thread they arrive, and only failures leave a trace.
 */
package com.brarano.app.data;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.analytics2.Logger;
import com.brarano.app.data.protocol.report.StreamReportRequest;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.net.NetworkClient;

/**
 * Sends the video-call stream events of VideoChatViewActivity to the server; a report that does
 * not arrive is only logged.
 */
public class ReportManager extends BaseManager {
    private static ReportManager instance;

    private ReportManager() {
    }

    public static synchronized ReportManager getSingleton() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void report(String roomId, int errorCode, int type, String streams) {
        NetworkClient.getInstance().request(new StreamReportRequest(roomId, errorCode, type, streams), this);
    }

    @Override
    public void onAsynThread(Message msg) {
        Bundle bun = msg.getData();
        // A report counts as sent only when the HTTP status is 200 and the bundle's result is 0; a
        // missing bundle also counts as a failure.
        if (msg.arg1 != 200 || bun == null || bun.getInt("result") != 0) {
            Logger.log("stream report not sent, http " + msg.arg1);
        }
    }

    @Override
    public void onMainThread(Message msg) {
        // Main-thread messages get the same check, so nothing is forwarded and no event is posted.
        onAsynThread(msg);
    }
}
