/*
 * Serves the conversation list and dispatches chat messages that arrive by push. The first
 * getInstance call subscribes the one instance to code 114. Conversations are loaded lazily from
 * CallManager and cached until onHistoryChanged or clear sets the cache to null; getChatSession
 * and getUnreadCount both go through getSessions, so either one loads the list on first use. A
 * pushed message passes through onAsynThread to onMainThread, is parsed from JSON, is routed by
 * its type and its game parameters, and ends with an update broadcast.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.data.protocol.chat.ChatModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.StringUtils;
import com.google.gson.Gson;

import java.util.List;

/**
 * The conversations (from the chat database) and the messages received through the websocket
 * (notice 114): chat messages go to CallManager, notifications (types 100 and up) to
 * DynamicManager, and messages with call / game parameters also to VideoGameManager; a chat
 * message arriving while the app is in the background shows a notification.
 */
public class MessageManager extends BaseManager {
    private static MessageManager instance;

    /**
     * Null means the next getSessions call reloads the list from CallManager.
     */
    private List<ChatSession> sessions;
    /**
     * Only one listener is kept; setting a new one replaces the old.
     */
    private GameDataListener listener;

    private MessageManager() {
    }

    public static synchronized MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
            NetworkClient.getInstance().subscribe(114, instance);
        }
        return instance;
    }

    public static MessageManager getDefault() {
        return getInstance();
    }

    public static MessageManager getSingleton() {
        return getInstance();
    }

    public void setListener(GameDataListener l) {
        listener = l;
    }

    /**
     * The conversations, latest first. A peer whose name is not stored takes it from its cached
     * profile.
     */
    public List<ChatSession> getSessions() {
        if (sessions == null) {
            sessions = CallManager.getSingleton().loadSessions();
            // Missing names are filled once, at load, so a profile fetched later shows only after
            // the next reload.
            for (ChatSession s : sessions) {
                if (StringUtils.isEmpty(s.getName())) {
                    AnchorProfile profile = UserProfileManager.getSingleton().findProfile(s.getUserId());
                    if (profile != null) {
                        s.fillFrom(profile);
                    }
                }
            }
        }
        return sessions;
    }

    public ChatSession getChatSession(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return null;
        }
        for (ChatSession s : getSessions()) {
            if (uid.equals(s.getUserId())) {
                return s;
            }
        }
        return null;
    }

    public int getUnreadCount() {
        int count = 0;
        for (ChatSession s : getSessions()) {
            // Sums the unread numbers: for example, sessions with 2, 0 and 3 unread give 5.
            count += s.getUnreadNumber();
        }
        return count;
    }

    public void markAsRead(ChatSession session) {
        if (session == null || session.getUserId() == null) {
            return;
        }
        // The stored count is cleared first. Then the in-memory count is cleared both on the
        // session passed in and on the cached one, because they may be different objects for the
        // same user.
        CallManager.getSingleton().markRead(session.getUserId());
        session.setUnreadNumber(0);
        ChatSession cached = getChatSession(session.getUserId());
        if (cached != null) {
            cached.setUnreadNumber(0);
        }
        AppUtils.sendUpdateBroadcast();
    }

    /**
     * The stored messages changed: the conversations are read again.
     */
    void onHistoryChanged() {
        // Dropping the cache makes the next getSessions read the message CallManager has just
        // stored.
        sessions = null;
        if (listener != null) {
            listener.onNeedRefresh();
        }
    }

    /**
     * On logout.
     */
    public void clear() {
        sessions = null;
        // The listener is dropped too, so a screen of the logged-out user is not called back.
        listener = null;
    }

    @Override
    public void onAsynThread(Message msg) {
        // Other codes are dropped here and never reach onMainThread.
        if (msg.what == 114) {
            sendToMainThread(msg);
        }
    }

    @Override
    public void onMainThread(Message msg) {
        if (msg.what != 114) {
            return;
        }
        Bundle data = msg.getData();
        String json = data == null ? null : data.getString("json");
        // An empty or malformed message is dropped without a broadcast.
        if (StringUtils.isEmpty(json)) {
            return;
        }
        ChatMessage message;
        try {
            ChatModels.MessageNotice notice = new Gson().fromJson(json, ChatModels.MessageNotice.class);
            message = notice != null ? notice.getData() : null;
        } catch (RuntimeException e) {
            return;
        }
        if (message == null) {
            return;
        }
        // Types 100 and up are notifications and leave the chat history and unread counts alone:
        // for example, type 99 is stored as chat and type 100 goes to DynamicManager.
        if (message.getType() >= 100) {
            DynamicManager.getSingleton().onNotifyMessage(message);
        } else {
            // The message is stored before onHistoryChanged, so the listener's refresh already
            // sees it.
            CallManager.getSingleton().onMessageReceived(message);
            onHistoryChanged();
            // A notification is shown only in the background and only when the sender is known,
            // with the sender's nickname as its title.
            if (!MeowApp.getInstance().isForeground() && message.getSender() != null) {
                AppUtils.showNotification(message.getSender().nickname, message.getContent(), 1, false, false);
            }
        }
        // This check is separate from the type branch above, so notifications with game parameters
        // also reach VideoGameManager.
        if (message.getExtra_params_video_game() != null) {
            VideoGameManager.getSingleton().onGameMessage(message);
        } else {
            // a plain message: the call screen shows text from the other side of a call
            VideoGameManager.getSingleton().noticeGameAction(null, message);
        }
        // Sent for every message that parsed, whatever its type.
        AppUtils.sendUpdateBroadcast();
    }

    public interface GameDataListener {
        /**
         * The conversations changed.
         */
        void onNeedRefresh();
    }
}
