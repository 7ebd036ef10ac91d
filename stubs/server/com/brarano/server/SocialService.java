// Stand-in for the app's backend (a service, not rebuilt): SocialService, follows, blocks, host lists and ranks, chat messages and the feed.
package com.brarano.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.brarano.server.Backend.E_ARGS;
import static com.brarano.server.Backend.E_NOT_FOUND;
import static com.brarano.server.Backend.fail;
import static com.brarano.server.Backend.ok;

/**
 * Follows (contacts 135-138), the block list (195, 199), host lists and ranks (126, 130, 134,
 * 174, 198, 204, 207), a user's language (179), chat messages (113 sent, 114 notice, 205 missed
 * ones), notifications (114, type 105 follow / 110 comment), the dynamics feed (117) and
 * translation (201).
 */
final class SocialService {
    static final int PAGE_SIZE = 20;

    static final String E_UNAVAILABLE = "100011";

    private final Backend b;
    private final Store store;
    private int rotation;
    private int nextMessage = 1;

    SocialService(Backend b) {
        this.b = b;
        this.store = b.store;
        b.on(135, this::follow);
        b.on(136, this::likeStatus);
        b.on(137, this::unfollowAll);
        b.on(138, this::contacts);
        b.on(195, this::block);
        b.on(199, r -> {
            JsonArray a = new JsonArray();
            for (String uid : r.me.blocked) {
                Store.User u = store.user(uid);
                if (u != null) {
                    a.add(b.accounts.profile(u, r.me));
                }
            }
            return ok(a);
        });
        b.on(134, this::hostList);
        b.on(130, this::search);
        b.on(174, r -> rank(r, r.num("genderType", 2), r.num("page", 1)));
        b.on(198, this::newHosts);
        b.on(204, this::rotation);
        b.on(207, r -> {
            JsonObject o = ok();
            o.add("hostList", profiles(r.me, freeHosts(r.me, r.num("genderType", 2))));
            return o;
        });
        b.on(126, this::rankItems);
        // RankDataManager: 202 hosts by diamonds earned, 203 users by diamonds spent, shown as the row's diamond
        // (listType: any period, all time here)
        b.on(202, r -> {
            List<Store.User> hosts = hosts(r.me, 2);
            hosts.sort((x, y) -> Integer.compare(b.wallet.earned(y), b.wallet.earned(x)));
            return page(r.me, hosts, r.num("page", 1), "data");
        });
        b.on(203, r -> {
            List<Store.User> users = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if (b.wallet.spent(u) > 0 && !r.me.blocked.contains(u.uid)) {
                    users.add(u);
                }
            }
            users.sort((x, y) -> Integer.compare(b.wallet.spent(y), b.wallet.spent(x)));
            JsonObject o = page(r.me, users, r.num("page", 1), "data");
            for (JsonElement e : o.getAsJsonArray("data")) {
                JsonObject p = e.getAsJsonObject();
                p.addProperty("diamond", b.wallet.spent(store.user(p.get("uId").getAsString())));
            }
            return o;
        });
        b.on(113, this::sendMessage);
        b.on(205, r -> ok(b.takePending(r.me.uid)));
        b.on(117, r -> {
            JsonArray a = new JsonArray();
            List<MediaService.Video> list = new ArrayList<>(b.media.videos.values());
            for (int i = list.size() - 1; i >= 0; i--) {
                MediaService.Video v = list.get(i);
                if (!v.isPrivate() && !v.inReview && r.me.follows.contains(v.owner.uid) && !v.owner.blocked.contains(r.me.uid)) {
                    a.add(b.media.video(v, r.me));
                }
            }
            return ok(a);
        });
        b.on(201, r -> {
            // no translation service behind this stand-in; the VIP check comes first
            JsonObject o = "0".equals(r.me.vipStatus) ? fail(Backend.E_STATE, "translation is for VIPs")
                    : fail(E_UNAVAILABLE, "translation unavailable");
            o.addProperty("needVip", "0".equals(r.me.vipStatus));
            return o;
        });
        b.on(179, r -> {
            Store.User u = store.user(r.str("suid"));
            if (u == null) {
                return fail(E_NOT_FOUND, "no such user");
            }
            JsonObject o = ok();
            o.addProperty("osLanguage", u.language == null ? "en" : u.language);
            return o;
        });
    }

    int fans(Store.User u) {
        int n = 0;
        for (Store.User o : store.users.values()) {
            if (o.follows.contains(u.uid)) {
                n++;
            }
        }
        return n;
    }

    // ---- chat ----

    /** Stores nothing: the message goes to the peer as notice 114 (queued while the peer is offline). */
    private JsonObject sendMessage(Backend.Req r) {
        Store.User to = store.user(r.str("to"));
        JsonObject msg = r.obj("message");
        if (to == null || to == r.me) {
            return fail(E_NOT_FOUND, "no such user");
        }
        if (msg == null) {
            return fail(E_ARGS, "message missing");
        }
        if (to.blocked.contains(r.me.uid)) {
            return fail(Backend.E_STATE, "you are blocked");
        }
        msg = msg.deepCopy();
        if (!msg.has("msgId") || msg.get("msgId").isJsonNull()) {
            msg.addProperty("msgId", "m" + (nextMessage++));
        }
        if (!msg.has("msgTime") || msg.get("msgTime").isJsonNull()) {
            msg.addProperty("msgTime", String.valueOf(System.currentTimeMillis()));
        }
        msg.add("sender", sender(r.me));
        JsonObject notice = ok(msg);
        notice.addProperty("chatType", r.num("chatType", 0));
        b.push(to.uid, 114, notice);
        return ok(msg);
    }

    // ---- follows ----

    private JsonObject follow(Backend.Req r) {
        Store.User u = store.user(r.str("uid"));
        if (u == null || u == r.me) {
            return fail(E_NOT_FOUND, "no such user");
        }
        if ("1".equals(r.str("opType"))) {
            if (r.me.follows.add(u.uid)) {
                notice(u, r.me, 105, r.me.name() + " followed you");
            }
        } else {
            r.me.follows.remove(u.uid);
        }
        return ok();
    }

    /** The sender of a message or video as the app reads it. */
    static JsonObject sender(Store.User u) {
        JsonObject s = new JsonObject();
        s.addProperty("userId", u.uid);
        s.addProperty("nickname", u.name());
        s.addProperty("avatarId", u.headImg);
        s.addProperty("vipStatus", u.vipStatus);
        if (u.gender != null) {
            s.addProperty("gender", u.gender);
        }
        return s;
    }

    /** A notification of type (105 follow, 110 comment) from one user to another, as notice 114. */
    void notice(Store.User to, Store.User from, int type, String content) {
        if (to == from || to.blocked.contains(from.uid)) {
            return;
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("msgId", "m" + (nextMessage++));
        msg.addProperty("type", type);
        msg.addProperty("content", content);
        msg.addProperty("msgTime", String.valueOf(System.currentTimeMillis()));
        msg.add("sender", sender(from));
        b.push(to.uid, 114, ok(msg));
    }

    private JsonObject likeStatus(Backend.Req r) {
        Store.User u = store.user(r.str("uid"));
        if (u == null) {
            return fail(E_NOT_FOUND, "no such user");
        }
        JsonObject o = ok();
        o.addProperty("liked", r.me.follows.contains(u.uid));
        o.addProperty("block", r.me.blocked.contains(u.uid));
        return o;
    }

    private JsonObject unfollowAll(Backend.Req r) {
        JsonArray uids = r.arr("uids");
        if (uids == null) {
            return fail(E_ARGS, "uids missing");
        }
        for (JsonElement e : uids) {
            r.me.follows.remove(e.getAsString());
        }
        return ok();
    }

    /** Type 1: the users I follow; 2: my fans; 3: mutual follows. Pages start at 1. */
    private JsonObject contacts(Backend.Req r) {
        int type = r.num("type", 1);
        List<Store.User> list = new ArrayList<>();
        if (type == 2 || type == 3) {
            for (Store.User o : store.users.values()) {
                if (o.follows.contains(r.me.uid) && (type == 2 || r.me.follows.contains(o.uid))) {
                    list.add(o);
                }
            }
        } else {
            for (String uid : r.me.follows) {
                Store.User o = store.user(uid);
                if (o != null) {
                    list.add(o);
                }
            }
        }
        int page = Math.max(1, r.num("page", 1));
        int from = (page - 1) * PAGE_SIZE;
        JsonArray a = new JsonArray();
        for (int i = from; i < list.size() && i < from + PAGE_SIZE; i++) {
            Store.User o = list.get(i);
            JsonObject f = new JsonObject();
            f.addProperty("uid", o.uid);
            f.addProperty("nickName", o.name());
            f.addProperty("headerUrl", o.headImg);
            f.addProperty("pinyin", o.name().substring(0, 1).toUpperCase());
            f.addProperty("orderStatus", String.valueOf(o.liveState));
            a.add(f);
        }
        JsonObject o = ok(a);
        o.addProperty("more", list.size() > from + PAGE_SIZE);
        return o;
    }

    private JsonObject block(Backend.Req r) {
        Store.User u = store.user(r.str("uid"));
        if (u == null || u == r.me) {
            return fail(E_NOT_FOUND, "no such user");
        }
        if ("1".equals(r.str("opType"))) {
            r.me.blocked.add(u.uid);
            r.me.follows.remove(u.uid);
        } else {
            r.me.blocked.remove(u.uid);
        }
        return ok();
    }

    // ---- hosts ----

    /** Hosts visible to me (not me, not blocked either way), gender 0/1 filters, anything else is all. */
    private List<Store.User> hosts(Store.User me, int gender) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u.isHost() && u != me && !me.blocked.contains(u.uid) && !u.blocked.contains(me.uid)
                    && (gender != 0 && gender != 1 || u.gender != null && u.gender == gender)) {
                list.add(u);
            }
        }
        return list;
    }

    /** Online hosts first (idle before busy), then offline ones. */
    private List<Store.User> byAvailability(List<Store.User> list) {
        list.sort(Comparator.comparingInt(u -> u.liveState == 1 ? 0 : u.liveState == 2 ? 1 : 2));
        return list;
    }

    private List<Store.User> freeHosts(Store.User me, int gender) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : hosts(me, gender)) {
            if (u.liveState == 1) {
                list.add(u);
            }
        }
        return list;
    }

    private JsonArray profiles(Store.User viewer, List<Store.User> list) {
        JsonArray a = new JsonArray();
        for (Store.User u : list) {
            a.add(b.accounts.profile(u, viewer));
        }
        return a;
    }

    private JsonObject page(Store.User viewer, List<Store.User> list, int page, String listKey) {
        page = Math.max(1, page);
        int from = (page - 1) * PAGE_SIZE;
        List<Store.User> part = list.subList(Math.min(from, list.size()), Math.min(from + PAGE_SIZE, list.size()));
        JsonObject o = ok();
        o.add(listKey, profiles(viewer, part));
        o.addProperty("hasMore", list.size() > from + PAGE_SIZE);
        return o;
    }

    private JsonObject hostList(Backend.Req r) {
        int gender = r.body.has("type") ? r.num("type", 2) : 2;
        return page(r.me, byAvailability(hosts(r.me, gender)), r.num("page", 1), "data");
    }

    /** Search a host by user id or nick name; data = the one host found. */
    private JsonObject search(Backend.Req r) {
        String q = null;
        for (String key : new String[]{"uid", "userId", "tid", "id", "keyword", "key", "name"}) {
            if (r.str(key) != null && !r.str(key).isEmpty()) {
                q = r.str(key);
                break;
            }
        }
        if (q == null) {
            return fail(E_ARGS, "search text missing");
        }
        Store.User found = store.user(q);
        if (found == null) {
            for (Store.User u : store.users.values()) {
                if (u.isHost() && u.nickName != null && u.nickName.equalsIgnoreCase(q)) {
                    found = u;
                    break;
                }
            }
        }
        if (found == null || !found.isHost() || found == r.me || r.me.blocked.contains(found.uid)
                || found.blocked.contains(r.me.uid)) {
            return fail(E_NOT_FOUND, "no such host");
        }
        return ok(b.accounts.profile(found, r.me));
    }

    /** Hosts by diamonds earned, users by diamonds spent (all time). */
    private JsonObject rank(Backend.Req r, int gender, int page) {
        List<Store.User> hosts = hosts(r.me, gender);
        hosts.sort((x, y) -> Integer.compare(b.wallet.earned(y), b.wallet.earned(x)));
        List<Store.User> users = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (!u.isHost() && b.wallet.spent(u) > 0) {
                users.add(u);
            }
        }
        users.sort((x, y) -> Integer.compare(b.wallet.spent(y), b.wallet.spent(x)));
        JsonObject o = page(r.me, hosts, page, "hostList");
        JsonObject u = page(r.me, users, page, "userList");
        o.add("userList", u.get("userList"));
        o.addProperty("hasMore", o.get("hasMore").getAsBoolean() || u.get("hasMore").getAsBoolean());
        return o;
    }

    /** The newest hosts first. */
    private JsonObject newHosts(Backend.Req r) {
        List<Store.User> hosts = hosts(r.me, r.num("type", 2));
        hosts.sort((x, y) -> Long.compare(y.created, x.created) != 0 ? Long.compare(y.created, x.created)
                : y.uid.compareTo(x.uid));
        return page(r.me, hosts, r.num("page", 1), "hostList");
    }

    /** Online idle hosts, starting one further on each call. */
    private JsonObject rotation(Backend.Req r) {
        List<Store.User> free = freeHosts(r.me, 2);
        List<Store.User> rotated = new ArrayList<>();
        for (int i = 0; i < free.size(); i++) {
            rotated.add(free.get((i + rotation) % free.size()));
        }
        rotation++;
        return ok(profiles(r.me, rotated));
    }

    private JsonObject rankItems(Backend.Req r) {
        List<Store.User> hosts = hosts(r.me, 2);
        hosts.sort((x, y) -> Integer.compare(b.wallet.earned(y), b.wallet.earned(x)));
        JsonArray a = new JsonArray();
        int n = 0;
        for (Store.User u : hosts) {
            if (++n > PAGE_SIZE) {
                break;
            }
            JsonObject item = new JsonObject();
            item.addProperty("rank", n);
            item.addProperty("uId", u.uid);
            item.addProperty("nickName", u.name());
            item.addProperty("headImg", u.headImg);
            item.addProperty("diamond", b.wallet.earned(u));
            a.add(item);
        }
        return ok(a);
    }
}
