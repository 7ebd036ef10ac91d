package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.protocol.gift.GiftModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.GiftInfo;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The gifts each user has received (the gift wall of a profile), per uid. Every request asks for
 * the user's list (153); the reply is kept and posted as GiftEvent 153 with the uid.
 */
public class GiftManager extends BaseManager {
    private static GiftManager instance;

    private final HashMap<String, ArrayList<GiftInfo>> giftsByUid = new HashMap<>();

    private GiftManager() {
    }

    public static synchronized GiftManager getSingleton() {
        if (instance == null) {
            instance = new GiftManager();
        }
        return instance;
    }

    public void requestGifts(String uid) {
        // A null or empty uid sends nothing and posts no event.
        if (!StringUtils.isEmpty(uid)) {
            NetworkClient.getInstance().request(new GiftModels.UserGiftsRequest(uid), this);
        }
    }

    public void requestGiftList(String uid) {
        // The list and the count come from the same request; the count is derived from the list.
        requestGifts(uid);
    }

    public void requestGiftCount(String uid) {
        requestGifts(uid);
    }

    /**
     * Null until the user's list has arrived.
     */
    public ArrayList<GiftInfo> getGifts(String uid) {
        if (uid == null) {
            return null;
        }
        return giftsByUid.get(uid);
    }

    /**
     * How many gifts the user received in all: the sum of each gift's count, 0 when unknown.
     */
    public int getGiftCount(String uid) {
        ArrayList<GiftInfo> gifts = getGifts(uid);
        int count = 0;
        if (gifts != null) {
            for (GiftInfo gift : gifts) {
                // For example, two gifts with counts 3 and 2 give 5.
                count += gift.getSumInt();
            }
        }
        return count;
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        if (msg.what != 153) {
            return;
        }
        Bundle b = msg.getData();
        int result = b == null ? 1 : b.getInt("result");
        Object req = b == null ? null : b.getSerializable("req");
        Object resp = b == null ? null : b.getSerializable("resp");
        // The uid is taken from the request in the bundle, since it keys the stored list.
        String uid = req instanceof GiftModels.UserGiftsRequest ? ((GiftModels.UserGiftsRequest) req).getUid() : null;
        // On failure the user's earlier list is kept.
        if (result == 0 && uid != null && resp instanceof GiftModels.GiftListResponse) {
            GiftInfo[] data = ((GiftModels.GiftListResponse) resp).getData();
            ArrayList<GiftInfo> gifts = new ArrayList<>();
            // A reply with no data is stored as an empty list, so getGifts returns non-null from
            // then on.
            if (data != null) {
                gifts.addAll(Arrays.asList(data));
            }
            giftsByUid.put(uid, gifts);
        }
        // The event is posted on failure too; uid is then null when the request could not be read.
        GiftEvent event = new GiftEvent();
        event.setType(msg.what);
        event.setResult(result);
        event.uid = uid;
        EventBus.getDefault().post(event);
    }

    /**
     * 153: the gift list of uid was answered (result 0 on success).
     */
    public static class GiftEvent extends BaseEvent {
        public String uid;
    }
}
