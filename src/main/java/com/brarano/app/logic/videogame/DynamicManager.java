/*
 * Keeps the feed of short videos fetched with request 117, and reads and writes notification
 * messages through CallManager. loadDynamics sends the request. The reply passes from onAsynThread
 * to onMainThread, which replaces the list, counts ids not met before and tells the listener.
 * Notification lists are cached per type on first read and grown by onNotifyMessage, which also
 * posts an update event. release empties all of this state but keeps the singleton.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.data.protocol.chat.ChatModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.ui.event.PayloadHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The dynamics (the short videos of the feed, 117) and the notifications (comment, follow, gift,
 * like, official, reward, system: messages of types 101-111 kept in the chat database). The
 * unread count is the new dynamics plus the unread notifications.
 */
public class DynamicManager extends BaseManager {
    private static DynamicManager instance;

    private List<ShortVideo> dynamics;
    /**
     * Every video id met since the last release. markRead zeroes the counter but keeps these ids,
     * so only ids met later count again.
     */
    private final HashSet<String> seenIds = new HashSet<>();
    private int unreadDynamics;
    private final HashMap<Integer, List<ChatMessage>> notifications = new HashMap<>();
    private DynamicListener listener;

    private DynamicManager() {
    }

    public static synchronized DynamicManager getSingleton() {
        if (instance == null) {
            instance = new DynamicManager();
        }
        return instance;
    }

    public void setListener(DynamicListener l) {
        listener = l;
    }

    public void loadDynamics() {
        NetworkClient.getInstance().request(new ChatModels.DynamicListRequest(), this);
    }

    public List<ShortVideo> getDynamicList() {
        return dynamics;
    }

    /**
     * The dynamics as the list the feed player shows.
     */
    public List<ShortVideo> getFeedVideos() {
        // Same list object as getDynamicList, and null until a 117 reply succeeds.
        return dynamics;
    }

    /**
     * Everything seen: the dynamics and the notifications.
     */
    public void markRead() {
        unreadDynamics = 0;
        CallManager.getSingleton().markRead(CallManager.NOTIFY_PEER);
    }

    public int getUnreadCount() {
        // Passes -1 as the type, whereas the overload below passes the caller's type straight
        // through.
        return unreadDynamics + CallManager.getSingleton().countUnreadNotify(-1);
    }

    public int getUnreadCount(int type) {
        return CallManager.getSingleton().countUnreadNotify(type);
    }

    /**
     * The notifications of type, oldest first.
     */
    public List<ChatMessage> getLocalHistoryMessages(int type) {
        List<ChatMessage> list = notifications.get(type);
        if (list == null) {
            // Loaded once per type; later calls return the same cached list, which onNotifyMessage
            // keeps growing.
            list = CallManager.getSingleton().loadNotify(type);
            notifications.put(type, list);
        }
        return list;
    }

    void onNotifyMessage(ChatMessage msg) {
        CallManager.getSingleton().saveNotify(msg);
        List<ChatMessage> list = notifications.get(msg.getType());
        // Only a type already read has a cached list to append to; any other type is built by
        // loadNotify on its first read.
        if (list != null) {
            list.add(msg);
        }
        // the notification centre and an open list of that kind reload on this
        PayloadHolder update = new PayloadHolder();
        update.text = "EVENT_TYPE_UPDATE_NOTICE_MESSAGE";
        EventBus.getDefault().post(update);
    }

    /**
     * On logout.
     */
    public void release() {
        dynamics = null;
        seenIds.clear();
        unreadDynamics = 0;
        notifications.clear();
        listener = null;
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        if (msg.what != 117) {
            return;
        }
        Bundle data = msg.getData();
        int result = data == null ? 1 : data.getInt("result");
        ChatModels.DynamicListResponse response = (ChatModels.DynamicListResponse) data.getSerializable("resp");
        // On a failed result or a reply without data, the previous list and count stay as they
        // were.
        if (result == 0 && response != null && response.getData() != null) {
            dynamics = new ArrayList<>(Arrays.asList(response.getData()));
            for (ShortVideo video : dynamics) {
                // add returns false for an id already seen, so loading ids a,b and then a,b,c
                // raises the count by 2 and then by 1; null entries and null ids never count.
                if (video != null && video.id != null && seenIds.add(video.id)) {
                    unreadDynamics++;
                }
            }
        }
        if (listener != null) {
            listener.onDynamicUpdate(result);
        }
    }

    public interface DynamicListener {
        void onDynamicUpdate(int ret);
    }
}
