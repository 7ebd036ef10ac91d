package com.brarano.app.logic.videogame;

import com.brarano.app.data.message.ChatMessage;

/**
 * The callbacks of the chat (CallManager): VideoMessageListener for the open chat screen,
 * Listener for a lookup of a message by its video url.
 */
public final class VideoMessageManager {

    /**
     * Only a holder for the two callback interfaces; the private constructor keeps it from being
     * instantiated.
     */
    private VideoMessageManager() {
    }

    public interface Listener {
        void onMessageLoaded(ChatMessage message);
    }

    public interface VideoMessageListener {
        /**
         * The chat type of the screen (the conversation kind stored with its messages).
         */
        int getChatType();

        /**
         * The history of the chat is empty.
         */
        void onDataEmpty(String reqType);

        /**
         * A message reached the server.
         */
        void onMessageSent(int transType, ChatMessage msg, String tranString);

        /**
         * A message was added (msg) or the history grew (msg null).
         */
        void onMessageUpdate(ChatMessage msg);

        /**
         * The history changed (a message removed, the chat cleared).
         */
        void onMessagesRefresh();

        /**
         * Unlike onDataEmpty, the request type arrives here as an int.
         */
        void onRequestFailed(int reqType, String errMsg);

        void onStringEvent(String message);
    }
}
