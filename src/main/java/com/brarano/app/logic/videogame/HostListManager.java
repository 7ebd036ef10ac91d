/*
 * Keeps a browsable list of hosts for swiping forward and back. requestType sends a
 * HostListRequest keyed by the signed-in user's interest value, and onMainThread copies the
 * command 134 reply into serverHosts. rebuildDisplayList then moves that buffer into displayHosts
 * through takeServerHosts and resets the index to 0. nextHost and previousHost move currentIndex
 * and silently ask for a fresh list when the index reaches either end; past an end they either
 * swap in the buffered list or wrap around. A host pinned through setCurrentHost or selectHostById
 * overrides the list entry at currentIndex until the next move. The requesting and refreshPending
 * flags keep one request in flight and let scheduleRefresh force the next reply to replace the
 * display list, even with nothing.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.cache.LruCacheMap;
import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.protocol.RecommendListRequest;
import com.brarano.app.data.protocol.host.HostListRequest;
import com.brarano.app.data.protocol.host.HostListResponse;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton reached through getInstance; all of its state is plain fields with no locking, read
 * and written by the navigation methods and onMainThread.
 */
public class HostListManager extends BaseManager {
    /**
     * Posted to EventBus after every message that reaches onMainThread, carrying the reply's
     * command and result.
     */
    public static class HostListEvent extends BaseEvent {

    }

    private static HostListManager instance;
    /**
     * Replaced as a whole by rebuildDisplayList, never edited in place; null until a buffered
     * reply is taken, or after a forced refresh that had nothing buffered.
     */
    private List<AnchorProfile> displayHosts;
    /**
     * Filled by command 134 replies and handed over, then set to null, by takeServerHosts, so each
     * reply is shown at most once.
     */
    private List<AnchorProfile> serverHosts;
    /**
     * Pinned host shown at currentIndex instead of the list entry; the next nextHost or
     * previousHost clears it without moving the index.
     */
    private AnchorProfile currentHost;
    /**
     * nextHost can push it to size and previousHost to -1 for a moment, but both bring it back
     * into 0..size-1 before returning when the list is non-empty.
     */
    private int currentIndex = 0;
    /**
     * Hosts passed to setCurrentHost, keyed by uid, so selectHostById can pin one again later.
     */
    private LruCacheMap<String, AnchorProfile> hostCache;
    /**
     * Set by requestType and cleared only when the command 134 reply arrives; while it is set,
     * requestType ignores new calls.
     */
    private boolean requesting = false;
    private int requestedType = -1; // 当前正在请求或已完成的 type
    private boolean refreshPending = false; // 标记用户是否在请求进行中触发了刷新
    /**
     * Commands that onAsynThread forwards to the main thread; getInstance leaves 134 as the only
     * entry.
     */
    private ArrayList<Integer> pendingTypes = new ArrayList<>();

    private HostListManager() {
    }
    /**
     * Null hosts, which setCurrentHost(null) passes on every move, are skipped; the cache is
     * created with capacity 20 on first use, and the uid is removed before the put so it is stored
     * again under the latest profile.
     */
    private void cacheHost(AnchorProfile host) {
        if (host == null) {
            return;
        }

        // 缓存20个
        int size = 20;
        if (hostCache == null) {
            hostCache = new LruCacheMap<>(size);
        }
        hostCache.remove(host.getUId());
        hostCache.put(host.getUId(), host);
    }

    /**
     * The first caller creates the instance and registers command 134 inside the lock; later
     * callers get the existing instance without locking.
     */
    public static HostListManager getInstance() {
        HostListManager temp = instance;
        if (instance != null) {
            return temp;
        }

        synchronized (VideoGameManager.class) {
            if (instance == null) {
                instance = new HostListManager();
                if (instance.pendingTypes == null) {
                    instance.pendingTypes = new ArrayList<Integer>();
                } else {
                    instance.pendingTypes.clear();
                }
                instance.pendingTypes.add(134);
            }
        }

        temp = instance;
        return temp;
    }

    private AnchorProfile getCurrentHost() {
        return currentHost;
    }
    /**
     * 从服务器数据创建新列表，重置索引到开头
     * @return 是否发生了列表变化
     */
    private boolean rebuildDisplayList() {
        List<AnchorProfile> newList = takeServerHosts();
        boolean changed = false;

        // With refreshPending set, the list is replaced even when nothing is buffered, so
        // displayHosts becomes null. Otherwise an empty buffer leaves the list and the index
        // untouched and returns false.
        if (newList != null || refreshPending) {
            changed = true;
            displayHosts = newList;
            currentIndex = 0;

            // Clears any pinned host so the new list's first entry shows at index 0.
            setCurrentHost(null);
        }

        return changed;
    }
    /**
     * 根据uid从缓存中选择主播进行显示。
     * @param uid
     */
    public boolean selectHostById(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return false;
        }

        if (hostCache != null) {
            AnchorProfile h = hostCache.get(uid);
            if (h != null) {
                // Pins the host without re-caching it; it stays pinned until the next nextHost or
                // previousHost call.
                currentHost = h;
                return true;
            }
        }

        return false;
    }

    /**
     * Builds lazily from the buffer, so it can still return null when no reply has arrived.
     */
    public List<AnchorProfile> getDisplayHosts() {
        if (displayHosts == null) {
            rebuildDisplayList();
        }
        return displayHosts;
    }

    /**
     * Returns the pinned host if one is set, otherwise the entry at currentIndex; null when the
     * list is empty and nothing is pinned.
     */
    public AnchorProfile getCurrentDisplayHost() {
        return hostAtIndex(currentIndex);
    }
    /**
     * 请求推荐主播列表
     */
    public void requestHostList() {
        RecommendListRequest req = new RecommendListRequest();
        // Unlike requestType, this neither checks nor sets the requesting flag.
        NetworkClient.getInstance().request(req, this);
    }

    public void scheduleRefresh() {
        // 标记等待列表变化，确保必须等待下次列表信息（即使为空也要刷新）
        refreshPending = true;
        // If a request is already in flight, requestType returns early. The flag then makes
        // onMainThread rebuild from that reply, or re-request if the user's type changed in the
        // meantime.
        refreshCurrentType();
    }

    /**
     * Hands over a copy of the buffer and drops the buffer itself, so a second call returns null
     * until the next reply; an empty buffer also yields null.
     */
    public List<AnchorProfile> takeServerHosts() {
        List<AnchorProfile> hosts = null;
        if (serverHosts != null && serverHosts.size() > 0) {
            hosts = new ArrayList<AnchorProfile>();
            hosts.addAll(serverHosts);
            serverHosts.clear();
            serverHosts = null;
        }
        return hosts;
    }

    /**
     * 按当前用户的 interest 值请求主播列表，没有当前用户时使用 2
     */
    public void refreshCurrentType() {
        AnchorProfile me = VideoGameManager.getSingleton().getSelfUser();
        int interestValue = me != null ? me.getInterestValue() : 2;
        requestType(interestValue);
    }

    /**
     * Example with 5 hosts: a pinned host is cleared without moving. Otherwise index 3 goes to 4,
     * which triggers a silent refresh. Index 4 goes to 5, where a buffered list, if any, replaces
     * the current one at index 0; with nothing buffered, (5+5)%5 wraps to 0.
     */
    public void nextHost() {
        if (getCurrentHost() == null) {
            currentIndex++;
        } else {
            setCurrentHost(null);
        }
        if (displayHosts != null && displayHosts.size() > 0) {
            int count = displayHosts.size();
            if (currentIndex == count - 1) {
                // 滚动到底部，静默刷新当前 type 的主播列表，不更换 type
                refreshCurrentType();
            } else if (currentIndex > count - 1) {
                if (!rebuildDisplayList()) {
                    // 不需要刷新，直接循环数据
                    currentIndex = (currentIndex + count) % count;
                }
            }
        } else {
            // No list yet: start at 0, take whatever is buffered, and request a list if there is
            // still none.
            currentIndex = 0;
            rebuildDisplayList();
            if (displayHosts == null || displayHosts.size() <= 0) {
                refreshCurrentType();
            }
        }
    }

    /**
     * Mirrors nextHost. With 5 hosts, index 1 going to 0 triggers a silent refresh, and index -1
     * either switches to a buffered list at 0 or wraps through (-1+5)%5 to 4. Reaching 0 asks for
     * a refresh even when the list is empty.
     */
    public void previousHost() {
        if (getCurrentHost() == null) {
            currentIndex--;
        } else {
            setCurrentHost(null);
        }
        if (currentIndex == 0) {
            // 滚动到顶部，静默刷新当前 type 的主播列表，不更换 type
            refreshCurrentType();
        } else if (currentIndex < 0) {
            if (displayHosts != null && displayHosts.size() > 0) {
                if (!rebuildDisplayList()) {
                    int count = displayHosts.size();
                    currentIndex = (currentIndex + count) % count;
                }
            } else {
                currentIndex = 0;
                rebuildDisplayList();
            }
        }
    }

    @Override
    public void onAsynThread(Message msg) {
        if (pendingTypes.contains(msg.what)) {
            sendToMainThread(msg);
        }
    }

    @Override
    public void onMainThread(Message msg) {
        // ret defaults to 1 unless the bundle carries a result. The event is posted for every
        // forwarded command, including a reply discarded because the type changed.
        HostListEvent e = new HostListEvent();
        Bundle b = msg.getData();

        int ret = 1;
        b = msg != null ? msg.getData() : null;
        if (b != null) {
            ret = b.getInt("result");
        }

        switch (msg.what) {
            case 134:
                // Cleared before the type check so that refreshCurrentType below is able to send
                // the new request.
                requesting = false;
                AnchorProfile self = VideoGameManager.getSingleton().getSelfUser();
                if (refreshPending && self != null && self.getInterestValue() != requestedType) {
                    // 请求进行中 type 已变化，丢弃旧 type 的结果并请求新 type
                    refreshCurrentType();
                    break;
                }
                // Only a successful reply with a response replaces the buffer. The buffer is
                // cleared first, so a reply with no data leaves it empty, and takeServerHosts
                // treats an empty buffer as no data.
                if (ret == 0) {
                    HostListResponse r = (HostListResponse) b.getSerializable("resp");
                    if (r != null) {
                        if (serverHosts == null) {
                            serverHosts = new ArrayList<AnchorProfile>();
                        }
                        serverHosts.clear();
                        if (r.getData() != null) {
                            for (AnchorProfile item : r.getData()) {
                                serverHosts.add(item);
                            }
                        }
                    }
                }
                // 某些场景（如 scheduleRefresh）在网络请求进行中就需要获取新列表
                if (refreshPending) {
                    rebuildDisplayList();
                    // Cleared only after rebuilding, so rebuildDisplayList still sees the flag and
                    // replaces the list even when this reply failed or was empty.
                    refreshPending = false;
                }
                break;
            default:
                break;
        }

        e.setResult(ret);
        e.setCommand(msg.what);
        org.greenrobot.eventbus.EventBus.getDefault().post(e);

    }
    private AnchorProfile hostAtOffsetInternal(int offset) {
        return hostAtIndex(offset);
    }
    /**
     * Pins the host and remembers it in the uid cache so that selectHostById can find it later.
     */
    public void setCurrentHost(AnchorProfile host) {
        currentHost = host;
        cacheHost(host);
    }
    /**
     * Wraps the index once: with 5 hosts, -1 becomes 4 and 6 becomes 1, while -6 stays -1 and
     * yields null. The pinned host wins only when the wrapped index equals currentIndex.
     */
    private AnchorProfile hostAtIndex(int index) {
        AnchorProfile r = null;
        if (displayHosts != null && displayHosts.size() > 0) {
            int size = displayHosts.size();
            index = (index + size) % size;

            if (index == currentIndex) {
                r = this.getCurrentHost();
            }
            if (r == null && index >= 0 && index < size) {
                r = displayHosts.get(index);
            }
        } else {
            if (index == currentIndex) {
                r = this.getCurrentHost();
            }
        }
        return r;
    }

    // 以当前索引为中心，按 index 与 rankRadius 的差值取主播
    public AnchorProfile getHostForRank(int index, int rankRadius, boolean self) {
        AnchorProfile r = null;
        // Example: with currentIndex 2 and rankRadius 1, index 0 gives 2+(0-1)=1, the previous
        // host, and index 1 gives the current host. When self is set, the signed-in user is
        // returned instead.
        index = currentIndex + (index - rankRadius);
        if (self) {
            r = VideoGameManager.getSingleton().getSelfUser();
        } else {
            r = hostAtOffsetInternal(index);
        }
        return r;
    }
    /**
     * 请求指定 type 的主播列表，请求进行中时忽略
     *
     * @param type
     */
    public void requestType(int type) {
        // The call is dropped while a request is in flight. The refreshPending check in
        // onMainThread is what catches a type that changed during the wait.
        if (requesting) {
            return;
        }
        requestedType = type;
        requesting = true;
        HostListRequest req = new HostListRequest();
        req.setType(type);
        NetworkClient.getInstance().request(req, this);
    }

    /**
     * 检查当前用户的 type 是否与 requestedType 一致，不一致则触发刷新
     */
    public void refreshIfTypeChanged() {
        AnchorProfile me = VideoGameManager.getSingleton().getSelfUser();
        // Does nothing when there is no signed-in user.
        if (me != null && me.getInterestValue() != requestedType) {
            scheduleRefresh();
        }
    }
}
