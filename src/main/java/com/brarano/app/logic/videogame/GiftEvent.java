package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.protocol.gift.GiftModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.StringUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.HashSet;

/**
 * Receives the server notice of a gift sent to this user (154) and posts it as a Payload, which
 * the activity in front shows with GiftAnimView. The same notice can come twice (websocket and
 * the replayed push), so each notice id is shown once; clear() forgets the ids on logout.
 */
public class GiftEvent extends BaseManager {
    private static final int CODE_GIFT_NOTICE = 154;

    private static GiftEvent instance;

    private final HashSet<String> shownIds = new HashSet<>();

    private GiftEvent() {
    }

    public static synchronized GiftEvent getInstance() {
        if (instance == null) {
            instance = new GiftEvent();
            // The subscription happens once, on first creation, so notices are only received after
            // getInstance has been called.
            NetworkClient.getInstance().subscribe(CODE_GIFT_NOTICE, instance);
        }
        return instance;
    }

    public void clear() {
        // clear() may run off the main thread, so every use of shownIds locks it.
        synchronized (shownIds) {
            shownIds.clear();
        }
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle b = msg.getData();
        // Only successful gift notices are handled. Anything else is dropped without a post.
        if (msg.what != CODE_GIFT_NOTICE || b == null || b.getInt("result") != 0) {
            return;
        }
        GiftNotice notice = null;
        Object resp = b.getSerializable("resp");
        // A typed response is present when the frame was matched to a request. Otherwise the raw
        // JSON is parsed.
        if (resp instanceof GiftModels.GiftNoticeResponse) {
            notice = ((GiftModels.GiftNoticeResponse) resp).getData();
        } else if (!StringUtils.isEmpty(b.getString("json"))) {
            // A notice nobody requested arrives as a plain BaseResponse with the frame text.
            try {
                GiftModels.GiftNoticeResponse parsed = new Gson().fromJson(b.getString("json"),
                        GiftModels.GiftNoticeResponse.class);
                notice = parsed != null ? parsed.getData() : null;
            } catch (RuntimeException e) {
                // A notice whose JSON cannot be parsed is dropped.
                notice = null;
            }
        }
        if (notice == null) {
            return;
        }
        // A notice without an id is always shown, because it cannot be recognised when it comes
        // again.
        if (!StringUtils.isEmpty(notice.id)) {
            synchronized (shownIds) {
                // add() returns false for an id seen before, so the second copy of a notice is
                // dropped. The ids stay until clear().
                if (!shownIds.add(notice.id)) {
                    return;
                }
            }
        }
        EventBus.getDefault().post(new Payload(notice));
    }

    /**
     * A received gift: the sender's avatar (imageUrl), the text shown with it and the gift image.
     */
    public static class GiftNotice implements Serializable {
        public String id;
        public String imageUrl;
        public String message;
        public String giftUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMessage() {
            return message;
        }

        public String getGiftUrl() {
            return giftUrl;
        }
    }

    public static class Payload {
        private final GiftNotice giftInfo;

        public Payload(GiftNotice giftInfo) {
            this.giftInfo = giftInfo;
        }

        public GiftNotice getGiftInfo() {
            return giftInfo;
        }
    }
}
