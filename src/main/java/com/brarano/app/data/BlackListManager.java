/*
 * Keeps the block list in memory and changes it only on the main thread, because each network
 * reply is handed over there before it is handled. A loading flag keeps list reads to one at a
 * time. A successful removal drops the entry locally and updates ContactManager before the full
 * list is read again.
 */
package com.brarano.app.data;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.protocol.blacklist.BlackListModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The users this user blocked. The list is read from the server on first use (199); adding or
 * removing a user (195) reads it again so the entries are complete, and is posted as
 * BlackListEvent 195.
 */
public class BlackListManager extends BaseManager {
    /**
     * Sent in BlackListOpRequest; the reply handler compares the echoed request's op type with
     * OP_ADD to tell an add from a remove.
     */
    private static final String OP_ADD = "1";
    private static final String OP_REMOVE = "0";

    private static BlackListManager instance;

    private ArrayList<AnchorProfile> blackList;
    /**
     * True from a list request until its 199 reply, so repeated calls send at most one read at a
     * time.
     */
    private boolean loading = false;

    private BlackListManager() {
    }

    public static synchronized BlackListManager getInstance() {
        if (instance == null) {
            instance = new BlackListManager();
        }
        return instance;
    }

    /**
     * Null until the first reply; the first call asks for the list.
     */
    public ArrayList<AnchorProfile> getBlackList() {
        // A failed read leaves the list null, so the next call asks again; callers get null until
        // then.
        if (blackList == null) {
            load();
        }
        return blackList;
    }

    public void addToBlackList(String uid) {
        if (!StringUtils.isEmpty(uid)) {
            NetworkClient.getInstance().request(new BlackListModels.BlackListOpRequest(uid, OP_ADD), this);
        }
    }

    public void removeFromBlackList(String uid) {
        if (!StringUtils.isEmpty(uid)) {
            NetworkClient.getInstance().request(new BlackListModels.BlackListOpRequest(uid, OP_REMOVE), this);
        }
    }

    private synchronized void load() {
        if (loading) {
            return;
        }
        loading = true;
        NetworkClient.getInstance().request(new BlackListModels.BlackListRequest(), this);
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle bun = msg.getData();
        int result = bun == null ? 1 : bun.getInt("result");
        Object req = bun == null ? null : bun.getSerializable("req");
        Object resp = bun == null ? null : bun.getSerializable("resp");
        switch (msg.what) {
            case 199: {
                // Cleared on every reply, success or failure, so a later load can ask again.
                loading = false;
                if (result == 0 && resp instanceof BlackListModels.BlackListResponse) {
                    // Null entries are skipped: data [a, null, b] gives [a, b]. A null array gives
                    // an empty list, which counts as loaded.
                    ArrayList<AnchorProfile> list = new ArrayList<>();
                    AnchorProfile[] data = ((BlackListModels.BlackListResponse) resp).getData();
                    if (data != null) {
                        for (AnchorProfile p : data) {
                            if (p != null) {
                                list.add(p);
                            }
                        }
                    }
                    blackList = list;
                }
                post(199, result);
                break;
            }
            case 195: {
                if (result == 0 && req instanceof BlackListModels.BlackListOpRequest) {
                    BlackListModels.BlackListOpRequest op = (BlackListModels.BlackListOpRequest) req;
                    boolean added = OP_ADD.equals(op.getOpType());
                    // A removed user is taken out at once, and only its first match is removed; an
                    // added user appears only after the reload.
                    if (!added && blackList != null) {
                        for (int i = 0; i < blackList.size(); i++) {
                            if (op.getUid().equals(blackList.get(i).getUId())) {
                                blackList.remove(i);
                                break;
                            }
                        }
                    }
                    ContactManager.getSingleton().setBlocked(op.getUid(), added);
                    // If a read is already pending, load returns, and that pending reply supplies
                    // the list.
                    load();
                }
                // Posted on failure too, with the nonzero result.
                post(195, result);
                break;
            }
            default:
                break;
        }
    }

    private void post(int action, int result) {
        BlackListEvent ev = new BlackListEvent();
        ev.setType(action);
        ev.setResult(result);
        EventBus.getDefault().post(ev);
    }

    /**
     * 199 list read, 195 user added or removed; result 0 on success.
     */
    public static class BlackListEvent extends BaseEvent {
    }
}
