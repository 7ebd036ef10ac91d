/*
 * Chat message types: SendMessageRequest goes out under code 113 with a recipient, a chat type,
 * the message and an optional translation id, and MessageNotice is the shape a code-114 websocket
 * frame is parsed into. DynamicListRequest sends code 117 and maps the reply to
 * DynamicListResponse, an array of short videos.
 */
package com.brarano.app.data.protocol.chat;

import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.ShortVideo;

/**
 * Chat (CallManager, MessageManager, DynamicManager): 113 a message sent to a user,
 * 114 a message received (websocket notice {"what":114,"data":{ChatMessage}}; types 100 and up
 * are notifications), 117 the dynamics feed.
 */
public class ChatModels {

    /**
     * No response class of its own is given, so BaseRequest decides how the 113 reply is parsed;
     * chatType and translateId have no getters and exist only to travel in the request body.
     */
    public static class SendMessageRequest extends BaseRequest {
        private String to;
        private int chatType;
        private ChatMessage message;
        /**
         * The translation the text was made from, when it was translated.
         */
        private String translateId;

        public SendMessageRequest(String to, int chatType, ChatMessage message, String translateId) {
            this.to = to;
            this.chatType = chatType;
            this.message = message;
            this.translateId = translateId;
        }

        public String getTo() {
            return to;
        }

        public ChatMessage getMessage() {
            return message;
        }

        @Override
        public int getCode() {
            return 113;
        }
    }

    public static class MessageNotice extends BaseResponse {
        private ChatMessage data;

        public ChatMessage getData() {
            return data;
        }
    }

    /**
     * It carries no page or filter fields, so every 117 request asks for the same feed.
     */
    public static class DynamicListRequest extends BaseRequest {
        @Override
        public int getCode() {
            return 117;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return DynamicListResponse.class;
        }
    }

    public static class DynamicListResponse extends BaseResponse {
        private ShortVideo[] data;

        public ShortVideo[] getData() {
            return data;
        }
    }
}
