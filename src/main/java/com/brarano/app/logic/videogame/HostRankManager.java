/*
 * Holds ranking lists per rank id and gender, a separate list of free hosts, and a plain host
 * list, all filled from network replies in onMainThread. requestRank and requestTypeList create a
 * RankPage keyed "rankId_gender", flag it as refreshing or loading more so that a second call is
 * ignored, and ask for page 1 or the next page. The reply for command 174 or 198 clears those
 * flags and replaces or appends that page's hosts and users. refresh also fetches free hosts
 * (command 207) for ranks 1 and 2, which getRankList and getRankCount put in front of that rank's
 * list. getGenderType returns 0, so every page key currently ends in _0.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.brarano.app.analytics2.Logger;
import com.brarano.app.data.BlackListManager;
import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.protocol.host.HostListRequest;
import com.brarano.app.data.protocol.host.HostListResponse;
import com.brarano.app.data.protocol.host.RankRequest;
import com.brarano.app.data.protocol.host.RankResponse;
import com.brarano.app.data.protocol.host.RankTypeRequest;
import com.brarano.app.data.protocol.host.RankTypeResponse;
import com.brarano.app.data.protocol.host.TypeListRequest;
import com.brarano.app.data.protocol.host.TypeListResponse;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Eager singleton; every reply is forwarded to the main thread, and each one that passes its early
 * returns is posted as a RankEvent.
 */
public class HostRankManager extends BaseManager {
    /**
     * Filled by command 134 replies whose request type matches genderType; page 1 clears it and
     * later pages append to it.
     */
    private ArrayList<AnchorProfile> rankHosts;
    // 免费主播列表，排行榜 1、2 的列表前会插入这些主播
    private ArrayList<AnchorProfile> freeHosts = null;
    /**
     * Only compared with command 134 request types; the requests built here take their gender from
     * getGenderType instead.
     */
    private int genderType = 0;

    /**
     * LinkedHashMap keeps creation order, which is the order findHostById searches the pages in.
     */
    private Map<String, RankPage> pages;
    private static HostRankManager instance = new HostRankManager();

    private HostRankManager() {
    }

    public static HostRankManager getSingleton() {
        return instance;
    }

    /**
     * Posted after each handled reply, carrying the command and its result.
     */
    public static class RankEvent extends BaseEvent {

    }


    /**
     * Searches rankHosts first, then each page in creation order. A match found in a page replaces
     * one found in rankHosts, and the result is null for an empty uid or when there is no match.
     */
    public AnchorProfile findHostById(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return null;
        }

        AnchorProfile r = null;
        if (rankHosts != null && rankHosts.size() > 0) {
            for (AnchorProfile hp : rankHosts) {
                if (StringUtils.isEmpty(hp.getUId())) {
                    continue;
                } else {
                    if (uid.equals(hp.getUId())) {
                        r = hp;
                        break;
                    }
                }

            }
        }
        // 从page中查找
        if (pages != null && pages.size() > 0) {
            for (Map.Entry<String, RankPage> item : pages.entrySet()) {
                RankPage rp = item.getValue();
                if (rp == null) {
                    continue;
                }

                AnchorProfile found = rp.findHost(uid);
                if (found != null) {
                    r = found;
                    break;
                }
            }
        }
        return r;
    }

    /**
     * 刷新排行榜数据
     *
     * @param rankId
     */
    public void refresh(int rankId) {
        // 1. 排行榜 1、2 同时拉取免费主播列表
        if (isFreeRank(rankId)) {
            requestFreeHosts();
        }
        // 2. 所有排行榜统一使用排行榜接口
        requestRank(rankId, false);
    }

    public ArrayList<AnchorProfile> getRankHosts() {
        return rankHosts;
    }
    public void loadMoreRank(int rankId) {
        // A rank never loaded has no page, so nothing is sent for it.
        if (hasMoreRank(rankId)) {
            requestRank(rankId, true);
        }
    }

    /**
     * 加载更多 type=3 列表
     */
    public void loadMoreTypeList() {
        // The type=3 list uses the same page key as rank 3 (3_gender), so the two share paging
        // state and flags.
        if (hasMoreRank(3)) {
            requestTypeList(true);
        }
    }

    @Override
    public void onAsynThread(Message msg) {
        // Forwards every command to the main thread without filtering.
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        // Replies without a bundle are dropped, and no event is posted for them.
        if (msg == null || msg.getData() == null) {
            return;
        }
        RankEvent e = new RankEvent();
        Bundle b = msg.getData();
        int ret = b.getInt("result");
        e.setCommand(msg.what);
        switch (msg.what) {
            case 134: {
                HostListRequest req = (HostListRequest) b.getSerializable("req");
                HostListResponse resp = (HostListResponse) b.getSerializable("resp");
                // A missing request or response turns the result into 1. A reply for a type other
                // than genderType is dropped without posting an event.
                if (req == null || resp == null) {
                    ret = 1;
                }
                if (req != null && req.getType() != genderType) {
                    return;
                }
                if (ret == 0) {
                    boolean isRefresh = req.getPage() == 1;
                    boolean hasMore = resp.hasMore();
                    int page = req.getPage();
                    if (rankHosts == null) {
                        rankHosts = new ArrayList<>();
                    }
                    // Page 1 replaces the list, while any later page appends to it.
                    if (req.getPage() == 1) {
                        rankHosts.clear();
                    }
                    if (!ArrayUtils.isEmpty(resp.getData())) {
                        rankHosts.addAll(Arrays.asList(resp.getData()));
                    }
                }
                break;
            }
            case 207: {
                // 免费主播列表
                TypeListRequest tl = (TypeListRequest) b.getSerializable("req");
                if (tl == null) {
                    return;
                }


                TypeListResponse r = (TypeListResponse) b.getSerializable("resp");
                // Any non-null response replaces freeHosts, so a reply with an empty host list
                // forgets the free hosts known before; each stored free host is marked checked.
                if (r != null) {
                    freeHosts = new ArrayList<>();

                    if (r.getHostList() != null && r.getHostList().size() > 0) {
                        freeHosts.addAll(r.getHostList());
                        if (freeHosts != null && freeHosts.size() > 0) {
                            for (AnchorProfile item : freeHosts) {
                                item.setChecked(true);
                            }
                        }
                    }
                }
                break;
            }
            case 198: {
                // type=3 列表分页（page=1 刷新，其余为加载更多）
                RankTypeRequest tr = (RankTypeRequest) b.getSerializable("req");
                if (tr == null) {
                    return;
                }
                // Looked up without creating, so a reply whose page was never created by a request
                // is dropped with no event.
                RankPage page = getOrCreatePage(3, tr.getType(), false);
                if (page == null) {
                    return;
                }
                boolean isRefresh = tr.getPage() == 1;
                // Both flags are cleared before the response is read, so a failed or empty reply
                // still lets the next request through.
                page.setRefreshing(false);
                page.setLoadingMore(false);
                RankTypeResponse tp = (RankTypeResponse) b.getSerializable("resp");
                boolean hasMore = false;
                if (tp != null) {
                    hasMore = tp.hasMore();
                    // The page number advances only when a response arrived. With a null response
                    // hasMore stays false, which stops further load-more calls until a refresh
                    // succeeds.
                    page.setPage(tr.getPage());
                    if (tp.getHostList() != null && tp.getHostList().size() > 0) {
                        // Only non-empty lists are applied, so a refresh that returns no hosts
                        // keeps the previous hosts rather than clearing them.
                        if (!isRefresh) {
                            page.appendHosts(tp.getHostList());
                        } else {
                            page.setHosts(tp.getHostList());
                        }
                    }
                    // Users follow the same rule as hosts: a refresh replaces them only with a
                    // non-empty list, and load-more appends.
                    if (tp.getUserList() != null && tp.getUserList().size() > 0) {
                        if (!isRefresh) {
                            page.appendUsers(tp.getUserList());
                        } else {
                            page.setUsers(tp.getUserList());
                        }
                    }
                }
                page.setHasMore(hasMore);
                break;
            }
            case 174: {
                // 排行榜，按 rankid 和性别区分页数据
                RankRequest rr = (RankRequest) b.getSerializable("req");
                if (rr == null) {
                    return;
                }
                // Handled like command 198, but the page is chosen by the request's own rank id
                // and gender.
                RankPage page = getOrCreatePage(rr.getRankid(), rr.getGenderType(), false);
                if (page == null) {
                    return;
                }
                boolean isRefresh = rr.getPage() == 1;
                page.setRefreshing(false);
                page.setLoadingMore(false);
                RankResponse rp = (RankResponse) b.getSerializable("resp");
                boolean hasMore = false;
                if (rp != null) {
                    hasMore = rp.hasMore();
                    page.setPage(rr.getPage());
                    if (rp.getHostList() != null && rp.getHostList().size() > 0) {
                        if (!isRefresh) {
                            page.appendHosts(rp.getHostList());
                        } else {
                            page.setHosts(rp.getHostList());
                        }
                    }
                    if (rp.getUserList() != null && rp.getUserList().size() > 0) {
                        if (!isRefresh) {
                            page.appendUsers(rp.getUserList());
                        } else {
                            page.setUsers(rp.getUserList());
                        }
                    }
                }
                page.setHasMore(hasMore);
                break;
            }
        }
        // This is the bundle's result, except that command 134 may have forced it to 1.
        e.setResult(ret);
        org.greenrobot.eventbus.EventBus.getDefault().post(e);
    }
    public int getRankCount(int rankId) {
        int count = 0;
        // Counts the header tiles: the page's hosts and the free hosts; its users follow them as
        // rows. Free hosts are added only for ranks 1 and 2 with a non-empty page, as getRankList
        // only puts them there.
        RankPage page = getOrCreatePage(rankId, getGenderType(), false);
        if (page != null && page.getHosts() != null) {
            count = count + page.getHosts().size();
            for (AnchorProfile host : page.getHosts()) {
                // a ranked host that is also free is one tile (getRankList)
                if (isFreeRank(rankId) && freeHosts != null && freeHosts.contains(host)) {
                    count--;
                }
            }
        }
        // Free hosts count only when the page has hosts or users, mirroring the non-empty check in
        // getRankList.
        boolean listed = page != null && ((page.getHosts() != null && page.getHosts().size() > 0)
                || (page.users != null && page.users.size() > 0));
        if (listed && isFreeRank(rankId) && !ListUtils.isEmpty(freeHosts)) {
            count = count + freeHosts.size();
        }
        return count;
    }

    /**
     * 刷新 type=3 列表
     */
    public void refreshTypeList() {
        requestTypeList(false);
    }

    public boolean hasMoreRank(int type) {
        // Reads without creating a page, so a rank that was never requested reports false.
        RankPage page = getOrCreatePage(type, getGenderType(), false);
        return page != null ? page.isHasMore() : false;
    }

    /**
     * 请求免费主播列表
     */
    public void requestFreeHosts() {
        TypeListRequest req = new TypeListRequest();
        // The reply arrives as command 207 and replaces freeHosts.
        req.setGenderType(getGenderType());
        NetworkClient.getInstance().request(req, this);
    }

    /**
     * 外部根据uid判断是否为免费主播的入口
     */
    public boolean isFreeHost(String uid) {
        boolean isFreeHost = false;

        if (!TextUtils.isEmpty(uid)) {
            if (!ListUtils.isEmpty(freeHosts)) {
                for (AnchorProfile item : freeHosts) {
                    if (uid.equals(item.getUId())) {
                        Logger.logSimple("match free host. id=" + uid);
                        isFreeHost = true;
                        break;
                    }
                }
            }
        }

        return isFreeHost;
    }

    /**
     * Paging state and data for one list. refreshing and loadingMore block overlapping requests,
     * page is the last page received, and hasMore gates load-more.
     */
    public static class RankPage {
        private int page = 1;
        private boolean refreshing = false;
        private boolean loadingMore = false;
        private boolean hasMore = false;

        public void setPage(int page) {
            this.page = page;
        }

        public void setLoadingMore(boolean loadingMore) {
            this.loadingMore = loadingMore;
        }
        private List<AnchorProfile> hosts;
        private List<AnchorProfile> users;
        private List<AnchorProfile> mergedList;

        public int getPage() {
            return page;
        }

        public boolean isRefreshing() {
            return refreshing;
        }

        public boolean isLoadingMore() {
            return loadingMore;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        // 移除黑名单中的主播
        private List<AnchorProfile> removeDuplicateHosts(List<AnchorProfile> datas) {
            List<AnchorProfile> blackAnchors = BlackListManager.getInstance().getBlackList();

            // The given list is changed in place and returned. For each blacklisted anchor, the
            // first entry with the same uid is collected, then removeAll drops those entries. An
            // empty blacklist or input returns the input untouched.
            if (blackAnchors == null || blackAnchors.size() == 0 || datas == null || datas.size() == 0) {
                return datas;
            }

            List<AnchorProfile> temps = new ArrayList<>();
            for (int i = 0; i < blackAnchors.size(); i++) {
                AnchorProfile blackAnchor = blackAnchors.get(i);
                for (int j = 0; j < datas.size(); j++) {
                    AnchorProfile data = datas.get(j);
                    if (blackAnchor.getUId().equals(data.getUId())) {
                        temps.add(data);
                        break;
                    }
                }
            }
            datas.removeAll(temps);
            return datas;
        }

        public RankPage(int type, int genderType) {

        }

        public void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
        }

        /**
         * With no users yet, it goes through setUsers, so the page keeps the caller's list object
         * and later appends go into it; later lists are filtered before being added.
         */
        public void appendUsers(List<AnchorProfile> list) {
            if (list == null || list.size() <= 0) {
                return;
            }

            List<AnchorProfile> temps = users;
            if (temps != null) {
                list = removeDuplicateHosts(list);
                temps.addAll(list);
            } else {
                setUsers(list);
            }
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public void setUsers(List<AnchorProfile> users) {
            // Stores the filtered list object itself, not a copy.
            List<AnchorProfile> list = removeDuplicateHosts(users);
            this.users = list;
        }

        public List<AnchorProfile> getHosts() {
            return hosts;
        }

        public void setHosts(List<AnchorProfile> hosts) {
            List<AnchorProfile> list = removeDuplicateHosts(hosts);
            this.hosts = list;
        }

        /**
         * Same rules as appendUsers: the first list is kept as the page's own list object, and
         * later lists are filtered and appended.
         */
        public void appendHosts(List<AnchorProfile> list) {
            if (list == null || list.size() <= 0) {
                return;
            }

            List<AnchorProfile> temps = hosts;

            if (temps != null) {
                list = removeDuplicateHosts(list);
                temps.addAll(list);
            } else {
                setHosts(list);
            }
        }

        /**
         * Reuses one list object. Each call clears it and refills it with hosts then users, so an
         * earlier result a caller still holds changes as well.
         */
        public List<AnchorProfile> getMergedList() {

            if (this.mergedList == null) {
                mergedList = new ArrayList<>();
            }
            mergedList.clear();
            List<AnchorProfile> temps = hosts;
            if (temps != null && temps.size() > 0) {
                mergedList.addAll(hosts);
            }

            temps = users;
            if (temps != null && temps.size() > 0) {
                mergedList.addAll(users);
            }

            return mergedList;
        }

        public AnchorProfile findHost(String uid) {
            // Hosts are searched before users. The uid must be non-null because it is compared
            // with equals.
            AnchorProfile r = findInList(hosts, uid);
            if (r == null) {
                r = findInList(users, uid);
            }
            return r;
        }

        private AnchorProfile findInList(List<AnchorProfile> data, String uid) {
            if (data == null || data.size() <= 0) {
                return null;
            }

            for (AnchorProfile host : data) {
                if (uid.equals(host.getUId())) {
                    return host;
                }
            }

            return null;
        }
    }
    /**
     * With create false, a missing key returns null; only the two request methods pass true.
     * Example: rank 1 with gender 0 uses the key "1_0".
     */
    private RankPage getOrCreatePage(int rankId, int genderType, boolean create) {
        if (pages == null) {
            pages = new LinkedHashMap<>();
        }
        String key = rankId + "_" + genderType;
        RankPage p = pages.get(key);
        if (p == null && create) {
            p = new RankPage(rankId, genderType);
            pages.put(key, p);
        }

        return p;
    }

    /**
     * 请求排行榜数据（刷新或加载更多）
     */
    private void requestRank(int rankId, boolean loadMore) {
        int genderType = getGenderType();
        RankPage page = getOrCreatePage(rankId, genderType, true);
        if (page == null || page.isRefreshing() || page.isLoadingMore()) {
            return;
        }

        int pageIndex = 1;
        if (loadMore) {
            pageIndex = page.getPage() + 1;
            page.setLoadingMore(true);
        } else {
            page.setRefreshing(true);
        }

        RankRequest req = new RankRequest();
        req.setGenderType(genderType);
        req.setPage(pageIndex);
        req.setRankid(rankId);
        NetworkClient.getInstance().request(req, this);
    }


    /**
     * 请求 type=3 列表页数据
     */
    private void requestTypeList(boolean loadMore) {
        int genderType = getGenderType();
        RankPage page = getOrCreatePage(3, genderType, true);

        if (page == null || page.isRefreshing() || page.isLoadingMore()) {
            return;
        }

        int pageIndex = 1;
        if (loadMore) {
            pageIndex = page.getPage() + 1;
            page.setLoadingMore(true);
        } else {
            page.setRefreshing(true);
        }

        RankTypeRequest req = new RankTypeRequest();
        req.setType(genderType);
        req.setPage(pageIndex);
        NetworkClient.getInstance().request(req, this);
    }

    public List<AnchorProfile> getRankList(int rankId) {
        // Returns null when the rank was never requested. Free hosts are put in front only when
        // the ranked list itself is non-empty.
        RankPage page = getOrCreatePage(rankId, getGenderType(), false);
        if (page != null) {
            List<AnchorProfile> list = page.getMergedList();
            if (list != null && list.size() > 0 && isFreeRank(rankId) && !ListUtils.isEmpty(freeHosts)) {
                    Logger.logSimple("add free list. size=" + freeHosts.size());
                    // Free hosts go at the front of the merged list, which is cleared and rebuilt
                    // on each getMergedList call, so they are never added twice across calls; a
                    // ranked host that is also free shows once, among the free hosts.
                    list.removeAll(freeHosts);
                    list.addAll(0, freeHosts);
            }
            return list;
        }
        return null;
    }

    private boolean isFreeRank(int rankId) {
        return rankId == 1 || rankId == 2;
    }

    private int getGenderType() {
        return 0;
    }
}
