/*
 * Caches banner lists, one per page type. requestQueue sends a QueueRequest that carries the type;
 * the reply comes back as message 166 and is moved to the main thread. There the list is stored
 * under the type read back from the echoed request, so replies for several types can be in flight
 * at once and each one lands in its own slot. getQueue and getBannerList return the same cached
 * list.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.bean.banner.BannerInfo;
import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.protocol.match.MatchModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.net.NetworkClient;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The banner queues of the pages, by type (0 = the Find tab). Posts MatchQueueEvent 166 when a
 * queue arrived.
 */
public class MatchQueueManager extends BaseManager {
    private static MatchQueueManager instance;

    /**
     * Each successful reply replaces the whole list stored for its type.
     */
    private final HashMap<Integer, List<BannerInfo>> queues = new HashMap<>();

    private MatchQueueManager() {
    }

    public static synchronized MatchQueueManager getInstance() {
        if (instance == null) {
            instance = new MatchQueueManager();
        }
        return instance;
    }

    /**
     * The loaded queue of type, or null before it arrived.
     */
    public List<BannerInfo> getQueue(int type) {
        return queues.get(type);
    }

    public List<BannerInfo> getBannerList(int type) {
        return getQueue(type);
    }

    public void requestQueue(int type) {
        NetworkClient.getInstance().request(new MatchModels.QueueRequest(type), this);
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        if (msg.what != 166) {
            return;
        }
        Bundle data = msg.getData();
        // A message without a bundle counts as a failure (result 1).
        int result = data == null ? 1 : data.getInt("result");
        MatchModels.QueueRequest request = (MatchModels.QueueRequest) data.getSerializable("req");
        MatchModels.QueueResponse response = (MatchModels.QueueResponse) data.getSerializable("resp");
        // On a failed reply, the list already stored for that type stays.
        if (result == 0 && request != null && response != null) {
            // Null data is stored as an empty list, so getQueue returns an empty list for "loaded
            // but empty" and null for "not loaded yet". The copy into an ArrayList gives a list
            // that can grow, which Arrays.asList alone would not.
            queues.put(request.getType(), response.getData() == null
                    ? new ArrayList<BannerInfo>() : new ArrayList<>(Arrays.asList(response.getData())));
        }
        // The event is posted for every 166 reply and carries no page type, so each listener reads
        // getQueue for its own type.
        MatchQueueEvent event = new MatchQueueEvent();
        event.setType(166);
        event.setResult(result);
        EventBus.getDefault().post(event);
    }

    public static class MatchQueueEvent extends BaseEvent {
    }
}
