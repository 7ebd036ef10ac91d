/*
 * Fetches the host's withdraw records and keeps the last successful reply as a list. The reply
 * comes in through onAsynThread and is moved to the main thread, where it is stored and then
 * announced on the EventBus for screens to read through getRecords.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.protocol.record.RecordModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.TransactionRecord;
import com.brarano.app.net.NetworkClient;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's withdraw records (173), shown on the withdraw screen; each reply replaces the list
 * and is posted as RecordListEvent 173.
 */
public class RecordManager extends BaseManager {
    /**
     * Created lazily under the class lock in getInstance, so the process holds one manager.
     */
    private static RecordManager instance;

    private List<TransactionRecord> records;

    private RecordManager() {
    }

    public static synchronized RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    public void requestRecordList() {
        NetworkClient.getInstance().request(new RecordModels.WithdrawRecordRequest(), this);
    }

    /**
     * Null until the first reply.
     */
    public List<TransactionRecord> getRecords() {
        return records;
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        if (msg.what != 173) {
            return;
        }
        Bundle b = msg.getData();
        // A missing bundle counts as failure (result 1). Only result 0 with a response of the
        // expected type replaces the list, so a failed reply keeps the previous records.
        int result = b == null ? 1 : b.getInt("result");
        Object resp = b == null ? null : b.getSerializable("resp");
        if (result == 0 && resp instanceof RecordModels.WithdrawRecordResponse) {
            TransactionRecord[] data = ((RecordModels.WithdrawRecordResponse) resp).getData();
            // A null data array becomes an empty list, so after any successful reply getRecords is
            // non-null. The array is copied into a resizable ArrayList.
            records = data != null ? new ArrayList<>(Arrays.asList(data)) : new ArrayList<TransactionRecord>();
        }
        // The event is posted on failure too, and its result lets listeners tell the two cases
        // apart.
        RecordListEvent event = new RecordListEvent();
        event.setType(msg.what);
        event.setResult(result);
        EventBus.getDefault().post(event);
    }

    public static class RecordListEvent extends BaseEvent {
    }
}
