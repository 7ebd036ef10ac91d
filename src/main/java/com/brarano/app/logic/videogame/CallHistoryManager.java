/*
 * Keeps one paged list per history type and today's earnings summary in memory, filled by requests
 * to NetworkClient. Replies arrive on the network thread, onAsynThread passes them to the main
 * thread, and onMainThread merges them there: a page 1 reply replaces a list and a later page
 * appends to it. Each list and the summary carry a loading flag, so only one request of each is in
 * flight, and the flag is cleared when the reply comes, whatever its result. Screens learn of
 * every change from the GameRecordEvent posted after each reply or removal.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.protocol.history.HistoryModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.DailySummary;
import com.brarano.app.logic.videogame.model.GameHistoryItem;
import com.brarano.app.net.NetworkClient;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The call history, one paged list per type (0 outgoing, 2 answered, 3 matches, 2000-2002 the
 * earnings lists), and today's earnings summary. Posts GameRecordEvent 82 when a list changed and
 * 172 when the summary arrived.
 */
public class CallHistoryManager extends BaseManager {
    /**
     * Created lazily under the class lock by getInstance; release clears its state but keeps the
     * object.
     */
    private static CallHistoryManager instance;

    /**
     * Keyed by history type; an entry appears on the first refresh, load-more or reply for that
     * type.
     */
    private final HashMap<Integer, HistoryList> lists = new HashMap<>();
    /**
     * Unread counts by type; a missing key means none.
     */
    private final HashMap<Integer, Integer> unread = new HashMap<>();
    private DailySummary dailySummary;
    private String tipsContent;
    /**
     * Set while a summary request is in flight, so repeated calls send nothing until the reply
     * clears it.
     */
    private boolean summaryLoading;

    private CallHistoryManager() {
    }

    public static synchronized CallHistoryManager getInstance() {
        if (instance == null) {
            instance = new CallHistoryManager();
        }
        return instance;
    }

    public static CallHistoryManager getSingleton() {
        return getInstance();
    }

    /**
     * Paging state of one type: page is the last page merged (0 before any) and more is the
     * server's flag for further pages.
     */
    private static class HistoryList {
        List<GameHistoryItem> items;
        int page;
        boolean more;
        boolean loading;
    }

    /**
     * Creates the entry on demand, so callers never get null.
     */
    private HistoryList list(int type) {
        HistoryList list = lists.get(type);
        if (list == null) {
            list = new HistoryList();
            lists.put(type, list);
        }
        return list;
    }

    /**
     * Null until the first successful reply for the type; the list returned is the one later
     * replies keep merging into.
     */
    public List<GameHistoryItem> getHistoryList(int type) {
        HistoryList list = lists.get(type);
        return list == null ? null : list.items;
    }

    public boolean hasMore(int type) {
        HistoryList list = lists.get(type);
        return list != null && list.more;
    }

    public void refreshHistory(int type) {
        loadPage(type, 1);
    }

    /**
     * Before any load page is 0, so this asks for page 1, like refreshHistory; after page 2 was
     * merged it asks for page 3.
     */
    public void loadMoreHistory(int type) {
        loadPage(type, list(type).page + 1);
    }

    private void loadPage(int type, int page) {
        HistoryList list = list(type);
        // A second call while a request of this type is pending is dropped, even if it asks for a
        // different page.
        if (list.loading) {
            return;
        }
        list.loading = true;
        NetworkClient.getInstance().request(new HistoryModels.HistoryListRequest(type, page), this);
    }

    /**
     * Takes the calls out of the list at once and tells the server.
     */
    public void removeHistory(int type, List<GameHistoryItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        HistoryList list = lists.get(type);
        if (list != null && list.items != null) {
            list.items.removeAll(items);
        }
        // The server takes the removed calls as two parallel arrays, uid and start time at the
        // same index.
        String[] uids = new String[items.size()];
        String[] startTimes = new String[items.size()];
        for (int i = 0; i < uids.length; i++) {
            uids[i] = items.get(i).uId;
            startTimes[i] = items.get(i).startTime;
        }
        NetworkClient.getInstance().request(new HistoryModels.RemoveHistoryRequest(type, uids, startTimes), this);
        // Posted at once with result 0 so screens redraw from the trimmed list without waiting for
        // the server.
        post(82, 0);
    }

    /**
     * A call with uid ended: the outgoing list (1) has a new unread entry and the loaded lists are
     * reloaded.
     */
    public void onCallEnded(String uid) {
        Integer count = unread.get(1);
        unread.put(1, count == null ? 1 : count + 1);
        // Reloads page 1 of every type loaded so far; types never opened stay unloaded.
        for (Integer type : new ArrayList<>(lists.keySet())) {
            refreshHistory(type);
        }
        requestDailySummary();
    }

    public void clearUnread(int type) {
        unread.remove(type);
    }

    public void requestDailySummary() {
        if (summaryLoading) {
            return;
        }
        summaryLoading = true;
        NetworkClient.getInstance().request(new HistoryModels.SummaryRequest(), this);
    }

    public void requestSummary() {
        requestDailySummary();
    }

    public DailySummary getDailySummary() {
        return dailySummary;
    }

    public String getTipsContent() {
        return tipsContent;
    }

    /**
     * On logout.
     */
    public void release() {
        lists.clear();
        unread.clear();
        dailySummary = null;
        tipsContent = null;
        summaryLoading = false;
    }

    private void post(int code, int result) {
        GameRecordEvent event = new GameRecordEvent();
        event.setType(code);
        event.setResult(result);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        // Without a data bundle the reply counts as failed (result 1).
        int result = data == null ? 1 : data.getInt("result");
        switch (msg.what) {
            case 82: {
                HistoryModels.HistoryListRequest request = (HistoryModels.HistoryListRequest) data.getSerializable("req");
                HistoryModels.HistoryListResponse response = (HistoryModels.HistoryListResponse) data.getSerializable("resp");
                // A reply without its request cannot be matched to a list, so it is dropped
                // without an event.
                if (request == null) {
                    return;
                }
                HistoryList list = list(request.getType());
                // Cleared before the result check so a failed page can be asked for again.
                list.loading = false;
                if (result == 0 && response != null) {
                    // Page 1 starts a fresh list and a later page appends, unless nothing was
                    // loaded yet. Example: pages 1 and 2 hold 40 items; a page 1 reply with 20
                    // items leaves 20.
                    if (request.getPage() <= 1 || list.items == null) {
                        list.items = new ArrayList<>();
                    }
                    if (response.getData() != null) {
                        list.items.addAll(Arrays.asList(response.getData()));
                    }
                    // page and more move only on success, so loadMoreHistory asks for the same
                    // page again after a failure.
                    list.page = request.getPage();
                    list.more = response.isMore();
                }
                // Posted on failure too, with the server's result, so screens can end their
                // loading state.
                post(82, result);
                break;
            }
            case 172: {
                // Cleared whatever the result, so the next requestDailySummary goes out.
                summaryLoading = false;
                HistoryModels.SummaryResponse response = (HistoryModels.SummaryResponse) data.getSerializable("resp");
                if (result == 0 && response != null) {
                    dailySummary = response.getData();
                    tipsContent = response.getTips();
                }
                post(172, result);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Carries the reply code (82 for lists, 172 for the summary) as its type, and the result, 0 on
     * success.
     */
    public static class GameRecordEvent extends BaseEvent {
    }
}
