/*
 * Keeps the paging state of two rankings, per list type, in RankPage objects that pageOf creates
 * on first use. The refresh methods request page 1, and the load-more methods request the next
 * page when the last reply said there is more. request allows one request at a time per ranking
 * and list type. A reply is matched to its RankPage by the message code and the list type echoed
 * in the request, and an event is posted for every 202 or 203 reply.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;

import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.protocol.rank.RankModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.net.NetworkClient;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The contribution rankings of the Me tab, each by list type (1 day, 2 week, 3 total) and loaded
 * in pages: the host ranking ("rank list", 202) and the rich ranking ("other rank list", 203).
 * Replies are posted as RankListEvent 202 / 203.
 */
public class RankDataManager extends BaseManager {
    private static final int CODE_ANCHOR = 202;
    private static final int CODE_RICH = 203;

    private static RankDataManager instance;

    /**
     * Separate arrays keep the same list type, for example 2, of the two rankings apart.
     */
    private final SparseArray<RankPage> anchorPages = new SparseArray<>();
    private final SparseArray<RankPage> richPages = new SparseArray<>();

    /**
     * list is null until the first page arrives, page is the last page loaded, and loading blocks
     * a second request.
     */
    private static class RankPage {
        ArrayList<AnchorProfile> list;
        int page = 0;
        boolean hasMore = false;
        boolean loading = false;
    }

    private RankDataManager() {
    }

    public static synchronized RankDataManager getSingleton() {
        if (instance == null) {
            instance = new RankDataManager();
        }
        return instance;
    }

    public void refreshRankList(int listType) {
        // The current list stays readable until the page 1 reply replaces it.
        request(CODE_ANCHOR, listType, 1);
    }

    public void loadMoreRankList(int listType) {
        RankPage p = pageOf(CODE_ANCHOR, listType);
        // hasMore is false until a reply says there is more, so nothing is sent before the first
        // page.
        if (p.hasMore) {
            request(CODE_ANCHOR, listType, p.page + 1);
        }
    }

    public boolean hasMoreRankList(int listType) {
        return pageOf(CODE_ANCHOR, listType).hasMore;
    }

    public ArrayList<AnchorProfile> getAnchorRankList(int listType) {
        // May return null; calling it creates an empty RankPage for that type if none exists yet.
        return pageOf(CODE_ANCHOR, listType).list;
    }

    public void refreshOtherRankList(int listType) {
        request(CODE_RICH, listType, 1);
    }

    public void loadMoreOtherRankList(int listType) {
        RankPage p = pageOf(CODE_RICH, listType);
        if (p.hasMore) {
            request(CODE_RICH, listType, p.page + 1);
        }
    }

    public boolean hasMoreOtherRankList(int listType) {
        return pageOf(CODE_RICH, listType).hasMore;
    }

    public ArrayList<AnchorProfile> getRichRankList(int listType) {
        return pageOf(CODE_RICH, listType).list;
    }

    private RankPage pageOf(int code, int listType) {
        // Any code other than CODE_ANCHOR selects the rich pages.
        SparseArray<RankPage> pages = code == CODE_ANCHOR ? anchorPages : richPages;
        RankPage p = pages.get(listType);
        if (p == null) {
            p = new RankPage();
            pages.put(listType, p);
        }
        return p;
    }

    private void request(int code, int listType, int page) {
        RankPage p = pageOf(code, listType);
        // The lock is per ranking and list type: loading the day host list does not block the week
        // host list or the day rich list, but a refresh during a load-more of the same list is
        // dropped.
        if (p.loading) {
            return;
        }
        p.loading = true;
        NetworkClient.getInstance().request(new RankModels.RankPageRequest(code, listType, page), this);
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        if (msg.what != CODE_ANCHOR && msg.what != CODE_RICH) {
            return;
        }
        Bundle b = msg.getData();
        int result = b == null ? 1 : b.getInt("result");
        Object req = b == null ? null : b.getSerializable("req");
        Object resp = b == null ? null : b.getSerializable("resp");
        // The message code names only the ranking, so the list type and page are read from the
        // echoed request.
        if (req instanceof RankModels.RankPageRequest) {
            RankModels.RankPageRequest r = (RankModels.RankPageRequest) req;
            RankPage p = pageOf(msg.what, r.getListType());
            // Cleared on failure too, so the list can be requested again.
            p.loading = false;
            if (result == 0 && resp instanceof RankModels.RankPageResponse) {
                RankModels.RankPageResponse data = (RankModels.RankPageResponse) resp;
                // Page 1 replaces the list, later pages append to it.
                if (r.getPage() == 1 || p.list == null) {
                    p.list = new ArrayList<>();
                }
                if (data.getData() != null) {
                    p.list.addAll(Arrays.asList(data.getData()));
                }
                // A reply to page 2 sets page to 2, so the next load-more asks for page 3.
                p.page = r.getPage();
                p.hasMore = data.hasMore();
            }
        }
        // The event carries only the ranking's code, not the list type, so listeners read the
        // lists they show themselves.
        RankListEvent event = new RankListEvent();
        event.setType(msg.what);
        event.setResult(result);
        EventBus.getDefault().post(event);
    }

    public static class RankListEvent extends BaseEvent {
    }
}
