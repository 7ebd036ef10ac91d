package com.brarano.app.data.message;

import android.text.SpannableString;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.model.JumpData;
import com.brarano.app.logic.videogame.model.VideoSender;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One chat message as stored and sent as JSON. type is the message kind (1 = chat notice,
 * 12 = private video, ...); extra_params_video_game carries the call / game parameters.
 */
public class ChatMessage implements Serializable {
    /**
     * There are no setters for these fields; they are filled by deserialization.
     */
    private String msgId;
    private int type;
    private String content;
    private String translateContent;
    private String msgTime;
    private VideoSender sender;
    private JumpData attach;
    private MediaInfo[] medias;
    private String thumbnailUrl;
    private String resUrl;
    private String resource_id;
    /**
     * Both flags default to false when absent.
     */
    private boolean hasBuyPrivateVideo;
    private boolean hasSavedPrivateVideo;
    /**
     * Public and may be null; it can be read directly or through its getter.
     */
    public HashMap<String, String> extra_params_video_game;
    /**
     * The text with its emoji spans, built once by the list; transient so it stays out of JSON.
     */
    private transient SpannableString spanContent;

    public String getMsgId() {
        return msgId;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public VideoSender getSender() {
        return sender;
    }

    public JumpData getAttach() {
        return attach;
    }

    public MediaInfo[] getMedias() {
        return medias;
    }

    /**
     * The first media of the message, or null.
     */
    public MediaInfo getMedia() {
        return medias != null && medias.length > 0 ? medias[0] : null;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getResUrl() {
        return resUrl;
    }

    public String getResource_id() {
        return resource_id;
    }

    public boolean isHasBuyPrivateVideo() {
        return hasBuyPrivateVideo;
    }

    public boolean isHasSavedPrivateVideo() {
        return hasSavedPrivateVideo;
    }

    public HashMap<String, String> getExtra_params_video_game() {
        return extra_params_video_game;
    }

    public SpannableString getSpanContent() {
        return spanContent;
    }

    /**
     * Not kept through JSON, so after deserialization it is null and has to be built again.
     */
    public void setSpanContent(SpannableString spanContent) {
        this.spanContent = spanContent;
    }

    /**
     * True when the current user sent this message.
     */
    public boolean isMySendedMessage() {
        // A message without a sender never counts as the user's own.
        return sender != null && MeowApp.getInstance().isSelf(sender.userId);
    }

    /**
     * A media (image or video) of a message; localThumbnailUrl is set for media just sent from
     * this device.
     */
    public static class MediaInfo implements Serializable {
        public String thumbnailUrl;
        public String videoUrl;
        public String localThumbnailUrl;
    }
}
