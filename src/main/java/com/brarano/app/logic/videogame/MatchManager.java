/*
 * Keeps the waiting users that the server pushes as notice 170 and a flag for whether this user is
 * calling one of them. The first getInstance call creates the one instance and subscribes it to
 * code 170, so each push reaches onAsynThread, which hands it on to onMainThread. There the JSON
 * is parsed with Gson into waitingUsers, and a MatchEvent with the result is posted. The UI moves
 * the state on with acceptFirstCall, clearFirstCall, stopMatching and release.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.protocol.match.MatchModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.GameWaitingUser;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.StringUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * The users waiting for a first call, pushed by the server (notice 170), and whether this user is
 * calling one of them. Posts MatchEvent 170 when waiting users arrive.
 */
public class MatchManager extends BaseManager {
    private static MatchManager instance;

    private GameWaitingUser[] waitingUsers;
    private boolean calling;

    private MatchManager() {
    }

    public static synchronized MatchManager getInstance() {
        if (instance == null) {
            instance = new MatchManager();
            // The subscription sits inside the null check, so it happens once, when the instance
            // is created; getSingleton goes through here as well.
            NetworkClient.getInstance().subscribe(170, instance);
        }
        return instance;
    }

    public static MatchManager getSingleton() {
        return getInstance();
    }

    public GameWaitingUser[] getWaitingUsers() {
        return waitingUsers;
    }

    public boolean isCalling() {
        return calling;
    }

    /**
     * The first waiting user is being called.
     */
    public void acceptFirstCall() {
        calling = true;
        // The list is dropped once a call starts, so the same waiting users are not offered again
        // while calling is true.
        waitingUsers = null;
    }

    public void clearFirstCall() {
        // Unlike acceptFirstCall, this leaves the calling flag as it was.
        waitingUsers = null;
    }

    /**
     * The call got an answer from the server: matching is over.
     */
    public void stopMatching() {
        calling = false;
        waitingUsers = null;
    }

    /**
     * Does the same as stopMatching: both clear the flag and the list.
     */
    public void release() {
        calling = false;
        waitingUsers = null;
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        if (msg.what != 170) {
            return;
        }
        Bundle data = msg.getData();
        // A message without a bundle counts as a failure (result 1).
        int result = data == null ? 1 : data.getInt("result");
        String json = data == null ? null : data.getString("json");
        // If the JSON is empty, waitingUsers is left as it was, but the event is still posted with
        // the result.
        if (result == 0 && !StringUtils.isEmpty(json)) {
            try {
                MatchModels.WaitingUsersNotice notice = new Gson().fromJson(json, MatchModels.WaitingUsersNotice.class);
                if (notice != null) {
                    // A notice without data sets the list to null.
                    waitingUsers = notice.getData();
                }
            } catch (RuntimeException e) {
                // Malformed JSON turns a success into result 1, so listeners see a failure and the
                // previous list stays.
                result = 1;
            }
        }
        MatchEvent event = new MatchEvent();
        event.setType(170);
        event.setResult(result);
        EventBus.getDefault().post(event);
    }

    public static class MatchEvent extends BaseEvent {
    }
}
