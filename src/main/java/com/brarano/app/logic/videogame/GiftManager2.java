package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.data.protocol.gift.GiftModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.GiftInfo;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The gift shop (the gift panel in chat and in calls): the gift list (146) and sending a gift
 * (147) or a game gift (150). Replies are posted as GiftListEvent with the code, the number of
 * gifts concerned and the server's error code ("050101" = balance too low).
 */
public class GiftManager2 extends BaseManager {
    private static GiftManager2 instance;

    private List<GiftInfo> giftList;
    /**
     * Keeps parallel list requests from being sent. It is cleared by any 146 reply, success or
     * not.
     */
    private boolean loading = false;

    private GiftManager2() {
    }

    public static synchronized GiftManager2 getInstance() {
        if (instance == null) {
            instance = new GiftManager2();
        }
        return instance;
    }

    /**
     * Null until the list has arrived.
     */
    public List<GiftInfo> getGiftList() {
        return giftList;
    }

    public void requestGiftList() {
        if (loading) {
            return;
        }
        loading = true;
        NetworkClient.getInstance().request(new GiftModels.GiftListRequest(), this);
    }

    public void sendGift(String gameId, String giftId, String toUid, String num) {
        // Missing ids send nothing and post no event.
        if (StringUtils.isEmpty(giftId) || StringUtils.isEmpty(toUid)) {
            return;
        }
        NetworkClient.getInstance().request(new GiftModels.SendGiftRequest(gameId, giftId, toUid, num), this);
    }

    public void sendGameGift(String gameId, String giftId, String toUid) {
        if (StringUtils.isEmpty(giftId) || StringUtils.isEmpty(toUid)) {
            return;
        }
        NetworkClient.getInstance().request(new GiftModels.GameGiftRequest(gameId, giftId, toUid), this);
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle b = msg.getData();
        int result = b == null ? 1 : b.getInt("result");
        Object req = b == null ? null : b.getSerializable("req");
        Object resp = b == null ? null : b.getSerializable("resp");
        int count = 0;
        switch (msg.what) {
            case 146:
                // Cleared before the result is checked, so a failed load can be asked for again.
                loading = false;
                if (result == 0 && resp instanceof GiftModels.GiftListResponse) {
                    GiftInfo[] data = ((GiftModels.GiftListResponse) resp).getData();
                    // A reply with no data becomes an empty list. A failed reply keeps the
                    // previous list.
                    giftList = data != null ? new ArrayList<>(Arrays.asList(data)) : new ArrayList<GiftInfo>();
                }
                count = giftList != null ? giftList.size() : 0;
                // The gift panel asks again whenever it finds no gifts, so only a list with
                // gifts is announced.
                if (result != 0 || count == 0) {
                    return;
                }
                break;
            case 147:
                // Defaults to 1 when the request's num is not numeric. A num of "3" gives 3.
                count = 1;
                if (req instanceof GiftModels.SendGiftRequest
                        && StringUtils.isNumeric(((GiftModels.SendGiftRequest) req).getNum())) {
                    count = Integer.parseInt(((GiftModels.SendGiftRequest) req).getNum());
                }
                break;
            case 150:
                count = 1;
                break;
            default:
                // Codes other than 146, 147 and 150 post nothing.
                return;
        }
        GiftListEvent event = new GiftListEvent();
        event.type = msg.what;
        event.count = count;
        // The code is null whenever the reply is not a BaseResponse.
        event.code = resp instanceof BaseResponse ? ((BaseResponse) resp).getErrcode() : null;
        EventBus.getDefault().post(event);
    }

    /**
     * 146 list loaded (count = gifts in it, never 0), 147 gift sent, 150 game gift sent (count = gifts
     * sent). code is the server's error code of the reply, null or "0" on success.
     */
    public static class GiftListEvent {
        private int type;
        private int count;
        private String code;

        public int getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        public String getCode() {
            return code;
        }
    }
}
