// Stand-in for the app's backend (a service, not rebuilt): CallService, calls between two users, the cards they pay and the call history.
package com.brarano.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.brarano.server.Backend.E_ARGS;
import static com.brarano.server.Backend.E_BALANCE;
import static com.brarano.server.Backend.E_BUSY;
import static com.brarano.server.Backend.E_CALL_CONNECTED;
import static com.brarano.server.Backend.E_NOT_FOUND;
import static com.brarano.server.Backend.E_STATE;
import static com.brarano.server.Backend.fail;
import static com.brarano.server.Backend.ok;

/**
 * Calls between two signed-in users and what they pay with. 85 places a call (both sides get the
 * 131 notice, noticeType 2; to a callee already connected with the caller it fails with 110107,
 * told again as notice 86); 182/181 by the callee accept it (the caller gets 131, noticeType 1);
 * 90 rejects and 95/91 cancel or hang up (the other side gets 187 for a call that never connected,
 * 95 with an errcode for one that ends). The caller pays cards (SECONDS_PER_CARD each): the first
 * card on acceptance, more with 88/181; the callee earns the diamonds of the caller's level per card.
 * Polls: 131 host status, 184 game detail, 186 current call, 188 call status; 185 settles. Cards:
 * 89, 100, 101 (notice), 104 decks, 111/112 level config. Users who never had a connected call
 * wait for a first call: idle hosts get them as notice 170. Call history: 82, 172, 175. Chat notices
 * (114, extra_params_video_game "vgNotice"): "hangUp" to the other side of a connected call that
 * ends, "call" from a user who was busy in a call, to those who called meanwhile, once it ends.
 */
final class CallService {
    static final int SECONDS_PER_CARD = 60;
    static final int RING_SECONDS = 30;
    static final int WAIT_SECONDS = 10;
    static final int GRACE_SECONDS = 30;

    static final int RINGING = 0;
    static final int ACTIVE = 1;
    static final int ENDED = 2;

    static final class Call {
        final String gid;
        final Store.User caller;
        final Store.User callee;
        final long placed = System.currentTimeMillis();
        int state = RINGING;
        long started;
        long ended;
        int paidSeconds;
        int cards;
        String callerStream;
        String calleeStream;
        String gameType;

        Call(String gid, Store.User caller, Store.User callee) {
            this.gid = gid;
            this.caller = caller;
            this.callee = callee;
        }

        Store.User other(Store.User u) {
            return u == caller ? callee : caller;
        }

        boolean has(Store.User u) {
            return u == caller || u == callee;
        }
    }

    private final Backend b;
    private final Store store;
    private final Map<String, Call> calls = new LinkedHashMap<>();
    /** Who found a user busy in a call: they are offered a call back (chat notice "call") when it ends. */
    private final Map<Store.User, Set<Store.User>> callBacks = new HashMap<>();
    private int nextNotice = 1;
    private int nextGid = 1;

    CallService(Backend b) {
        this.b = b;
        this.store = b.store;
        b.on(85, r -> {
            String tid = r.str("tid");
            Store.User callee = store.user(tid);
            if (callee == null || callee == r.me) {
                return fail(E_NOT_FOUND, "no such user");
            }
            return place(r.me, callee, r.num("fromType", 0));
        });
        b.on(182, r -> {
            Call c = call(r.str("gid"), r.me);
            if (c == null || c.state == ENDED) {
                return fail(E_STATE, "the call has ended");
            }
            if (c.state == RINGING && r.me == c.callee) {
                if (!accept(r.me, c.gid, r.str("remoteStream"))) {
                    return fail(E_BALANCE, "the caller has no cards left");
                }
            } else {
                setStream(c, r.me, r.str("remoteStream"));
            }
            return ok();
        });
        b.on(181, r -> {
            Call c = call(r.str("gid"), r.me);
            if (c == null || c.state == ENDED) {
                return fail(E_STATE, "the call has ended");
            }
            setStream(c, r.me, r.str("remoteStream"));
            if (c.state == RINGING) {
                if (r.me != c.callee) {
                    return fail(E_STATE, "the call is not answered yet");
                }
                if (!accept(r.me, c.gid, r.str("remoteStream"))) {
                    return fail(E_BALANCE, "the caller has no cards left");
                }
                JsonObject o = ok(usage(0, c.paidSeconds));
                o.addProperty("remoteStream", c.callerStream);
                return o;
            }
            JsonObject o = useCards(c, r.me, r.num("num", 0));
            o.addProperty("remoteStream", r.me == c.caller ? c.calleeStream : c.callerStream);
            return o;
        });
        b.on(88, r -> {
            Call c = call(r.str("gid"), r.me);
            if (c == null || c.state != ACTIVE) {
                return fail(E_STATE, "no call in progress");
            }
            return useCards(c, r.me, r.num("num", 1));
        });
        b.on(90, r -> reject(r.me, r.str("gid")) ? ok() : fail(E_STATE, "no ringing call"));
        b.on(91, r -> end(r.me, r.str("gid"), r.num("typeId", 0)) ? ok() : fail(E_STATE, "no call"));
        b.on(95, r -> end(r.me, r.str("gid"), r.num("callStatus", 0)) ? ok() : fail(E_STATE, "no call"));
        b.on(87, r -> {
            Call c = call(r.str("gid"), r.me);
            if (c == null || c.state != ACTIVE) {
                return fail(E_STATE, "no call in progress");
            }
            c.gameType = r.str("gameType");
            return ok();
        });
        b.on(131, r -> {
            Call c = current(r.me);
            if (c == null) {
                return ok();
            }
            return ok(notice(c, c.state == RINGING ? 2 : 1));
        });
        b.on(184, r -> {
            Call c = call(r.str("gid"), r.me);
            if (c == null) {
                return fail(E_NOT_FOUND, "no such call");
            }
            JsonObject d = new JsonObject();
            d.addProperty("gameId", c.gid);
            d.addProperty("accepted", c.state == ACTIVE);
            d.addProperty("timer", remaining(c));
            return ok(d);
        });
        b.on(186, r -> {
            Call c = current(r.me);
            return c == null ? fail(E_NOT_FOUND, "no call") : ok(callInfo(c, r.me));
        });
        b.on(188, r -> {
            Call c = current(r.me);
            if (c == null) {
                return fail(E_STATE, "no call");
            }
            JsonObject d = new JsonObject();
            d.addProperty("gid", c.gid);
            d.addProperty("state", c.state);
            d.addProperty("timer", remaining(c));
            return ok(d);
        });
        b.on(185, r -> {
            Call c = call(r.str("gid"), r.me);
            if (c == null) {
                return fail(E_NOT_FOUND, "no such call");
            }
            JsonObject d = new JsonObject();
            d.addProperty("gid", c.gid);
            d.addProperty("duration", duration(c));
            d.addProperty("cards", c.cards);
            d.addProperty("diamond", c.cards * WalletService.diamondsPerCard(c.callee));
            return ok(d);
        });
        b.on(89, r -> {
            int num = r.num("num", 0);
            if (num <= 0) {
                return fail(E_ARGS, "num missing");
            }
            if (r.me.cards < num) {
                return fail(E_BALANCE, "not enough cards");
            }
            b.wallet.addCards(r.me, -num, "consume");
            return ok();
        });
        b.on(100, r -> {
            // nothing waits to be credited: purchases and grants credit at once
            JsonObject d = new JsonObject();
            d.addProperty("uId", r.me.uid);
            d.addProperty("cardCount", 0);
            return ok(d);
        });
        b.on(104, r -> ok(decks()));
        b.on(82, this::history);
        b.on(172, this::summary);
        b.on(175, r -> {
            JsonArray uids = r.arr("uids");
            JsonArray times = r.arr("startTimes");
            if (uids == null) {
                return fail(E_ARGS, "uids missing");
            }
            for (int i = 0; i < uids.size(); i++) {
                String uid = uids.get(i).getAsString();
                String time = times != null && i < times.size() ? times.get(i).getAsString() : null;
                r.me.callRecords.removeIf(rec -> uid.equals(rec.get("uid").getAsString())
                        && (time == null || time.equals(rec.get("startTime").getAsString())));
            }
            return ok();
        });
        // the banners of a page type, in the order added
        b.on(166, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject banner : store.banners) {
                if (banner.get("type").getAsInt() == r.num("type", 0)) {
                    a.add(banner);
                }
            }
            return ok(a);
        });
        // the own level row, its progress being the diamonds earned
        b.on(111, r -> {
            JsonObject l = WalletService.level(r.me.lvNum);
            l.addProperty("diamond", String.valueOf(r.me.earned));
            return ok(l);
        });
        b.on(112, r -> {
            JsonArray a = new JsonArray();
            for (int lv = 1; lv <= WalletService.LEVELS; lv++) {
                a.add(WalletService.level(lv));
            }
            return ok(a);
        });
    }

    // ---- call life cycle ----

    private Call call(String gid, Store.User u) {
        Call c = gid == null ? null : calls.get(gid);
        if (c != null) {
            expire(c);
        }
        return c != null && c.has(u) ? c : null;
    }

    /**
     * Ends a call nobody closed: unanswered past the ring time, or connected past its paid time
     * (both sides are told, as for a cancel or hang-up).
     */
    private void expire(Call c) {
        long now = System.currentTimeMillis();
        if (c.state == RINGING && now - c.placed > (RING_SECONDS + GRACE_SECONDS) * 1000L) {
            finish(c, 0);
            b.push(c.caller.uid, 187, envelope(gidOnly(c)));
            b.push(c.callee.uid, 187, envelope(gidOnly(c)));
        } else if (c.state == ACTIVE && duration(c) > c.paidSeconds + GRACE_SECONDS) {
            finish(c, 0);
            JsonObject f = fail(E_STATE, "call time used up");
            f.add("data", gidOnly(c));
            b.push(c.caller.uid, 95, f);
            b.push(c.callee.uid, 95, f);
        }
    }

    /** The user's ringing or active call, or null. */
    Call current(Store.User u) {
        for (Call c : calls.values()) {
            expire(c);
            if (c.state != ENDED && c.has(u)) {
                return c;
            }
        }
        return null;
    }

    String currentGid(Store.User u) {
        Call c = current(u);
        return c == null ? null : c.gid;
    }

    int ratingCount(Store.User u) {
        int n = 0;
        for (Call c : calls.values()) {
            if (c.callee == u && c.started > 0) {
                n++;
            }
        }
        return n;
    }

    /** Called by the Backend's placeCall too; returns the game id or null. */
    String startCall(Store.User caller, String tid, int fromType) {
        Store.User callee = store.user(tid);
        if (callee == null || callee == caller) {
            return null;
        }
        JsonObject reply = place(caller, callee, fromType);
        return "0".equals(reply.get("errcode").getAsString())
                ? reply.getAsJsonObject("data").get("gameId").getAsString() : null;
    }

    private JsonObject place(Store.User caller, Store.User callee, int fromType) {
        if (caller.blocked.contains(callee.uid) || callee.blocked.contains(caller.uid)) {
            return fail(E_NOT_FOUND, "no such user");
        }
        Call mine = current(caller);
        if (mine != null) {
            if (mine.has(callee) && mine.state == ACTIVE) {
                b.push(caller.uid, 86, fail(E_CALL_CONNECTED, "call already connected"));
                return fail(E_CALL_CONNECTED, "call already connected");
            }
            return fail(E_STATE, "already in a call");
        }
        if (current(callee) != null || callee.liveState == 2) {
            callBacks.computeIfAbsent(callee, k -> new LinkedHashSet<>()).add(caller);
            return busy(caller, "the user is busy");
        }
        // available: connected, marked online (94) or reported in front (108)
        if (!b.isConnected(callee.uid) && callee.liveState != 1 && !callee.foreground) {
            return busy(caller, "the user is offline");
        }
        int minCard = WalletService.intOf(WalletService.level(callee.lvNum), "minCard");
        if (callee.isHost() && caller.cards < minCard) {
            return fail(E_BALANCE, "not enough cards");
        }
        Call c = new Call("g" + (nextGid++), caller, callee);
        calls.put(c.gid, c);
        b.push(callee.uid, 131, envelope(notice(c, 2)));
        b.push(caller.uid, 131, envelope(notice(c, 2)));
        return ok(callInfo(c, caller));
    }

    private JsonObject busy(Store.User caller, String msg) {
        JsonObject o = fail(E_BUSY, msg);
        JsonArray hosts = new JsonArray();
        for (Store.User u : store.users.values()) {
            if (u.isHost() && u != caller && u.liveState == 1 && current(u) == null) {
                hosts.add(b.accounts.profile(u, caller));
            }
        }
        o.add("hostList", hosts);
        return o;
    }

    /** The callee takes the call: the caller pays the first card, both sides get the 131 accept notice. */
    boolean accept(Store.User callee, String gid, String stream) {
        Call c = call(gid, callee);
        if (c == null || c.state != RINGING || c.callee != callee) {
            return false;
        }
        if (c.caller.cards < 1 && c.callee.isHost()) {
            finish(c, 0);
            b.push(c.caller.uid, 187, envelope(gidOnly(c)));
            return false;
        }
        c.state = ACTIVE;
        c.started = System.currentTimeMillis();
        c.calleeStream = stream;
        c.caller.liveState = 2;
        c.callee.liveState = 2;
        if (c.callee.isHost()) {
            charge(c, 1);
        } else {
            c.paidSeconds = SECONDS_PER_CARD;
        }
        b.push(c.caller.uid, 131, envelope(notice(c, 1)));
        b.push(c.callee.uid, 131, envelope(notice(c, 1)));
        return true;
    }

    boolean reject(Store.User callee, String gid) {
        Call c = call(gid, callee);
        if (c == null || c.state != RINGING || c.callee != callee) {
            return false;
        }
        finish(c, 0);
        b.push(c.caller.uid, 187, envelope(gidOnly(c)));
        return true;
    }

    /** Cancel (ringing) or hang up (active) by either side. */
    boolean end(Store.User u, String gid, int status) {
        Call c = call(gid, u);
        if (c == null || c.state == ENDED) {
            return false;
        }
        Store.User other = c.other(u);
        boolean wasRinging = c.state == RINGING;
        finish(c, status);
        if (wasRinging) {
            b.push(other.uid, 187, envelope(gidOnly(c)));
        } else {
            JsonObject f = fail(E_STATE, "call ended");
            f.add("data", gidOnly(c));
            b.push(other.uid, 95, f);
            JsonObject params = new JsonObject();
            params.addProperty("vgNotice", "hangUp");
            params.addProperty("gameId", c.gid);
            params.addProperty("playTime", String.valueOf(duration(c)));
            params.addProperty("offset", String.valueOf(other == c.callee && c.callee.isHost()
                    ? c.cards * WalletService.diamondsPerCard(c.callee) : 0));
            chatNotice(u, other, params, null);
        }
        return true;
    }

    /**
     * A call step told as a chat message (notice 114, type 11) from u to other; its
     * extra_params_video_game name the step ("vgNotice") and carry its values. A body, when
     * given, is what the push service shows of it as a notification.
     */
    private void chatNotice(Store.User u, Store.User other, JsonObject params, JsonObject body) {
        JsonObject msg = new JsonObject();
        msg.addProperty("msgId", "n" + (nextNotice++));
        msg.addProperty("type", 11);
        msg.addProperty("msgTime", String.valueOf(System.currentTimeMillis()));
        msg.add("sender", SocialService.sender(u));
        msg.add("extra_params_video_game", params);
        JsonObject notice = ok(msg);
        notice.addProperty("chatType", 3);
        if (body != null) {
            notice.add("body", body);
        }
        b.push(other.uid, 114, notice);
    }

    void leaveAll(Store.User u) {
        Call c = current(u);
        if (c != null) {
            end(u, c.gid, 0);
        }
    }

    private void finish(Call c, int status) {
        boolean connected = c.state == ACTIVE;
        for (Store.User u : new Store.User[]{c.caller, c.callee}) {
            Set<Store.User> waiting = callBacks.remove(u);
            for (Store.User w : waiting == null ? new HashSet<Store.User>() : waiting) {
                JsonObject params = new JsonObject();
                params.addProperty("vgNotice", "call");
                params.addProperty("video_url", u.vcrUrl);
                // shown as a call-back notification ("busyCallBack": name, picture, text)
                JsonObject shown = new JsonObject();
                shown.addProperty("busyCallBack", "1");
                shown.addProperty("nickName", u.name());
                shown.addProperty("headImg", u.headImg);
                shown.addProperty("notice", u.name() + " is free now. Call back?");
                JsonObject item = new JsonObject();
                item.add("extra_params", shown);
                JsonArray contents = new JsonArray();
                contents.add(item);
                JsonObject body = new JsonObject();
                body.add("contents", contents);
                chatNotice(u, w, params, body);
            }
        }
        c.state = ENDED;
        c.ended = System.currentTimeMillis();
        for (Store.User u : new Store.User[]{c.caller, c.callee}) {
            if (u.liveState == 2) {
                u.liveState = b.isConnected(u.uid) ? 1 : 0;
            }
            JsonObject rec = new JsonObject();
            Store.User other = c.other(u);
            rec.addProperty("hId", c.gid);
            rec.addProperty("gid", c.gid);
            rec.addProperty("uid", other.uid);
            rec.addProperty("nickName", other.name());
            rec.addProperty("headImg", other.headImg);
            rec.addProperty("outgoing", u == c.caller);
            rec.addProperty("connected", connected);
            rec.addProperty("startTime", String.valueOf(c.placed));
            rec.addProperty("duration", duration(c));
            rec.addProperty("cards", c.cards);
            rec.addProperty("diamond", u == c.callee && c.callee.isHost() ? c.cards * WalletService.diamondsPerCard(c.callee) : 0);
            rec.addProperty("status", status);
            u.callRecords.add(0, rec);
        }
    }

    private void setStream(Call c, Store.User u, String stream) {
        if (stream == null) {
            return;
        }
        if (u == c.caller) {
            c.callerStream = stream;
        } else {
            c.calleeStream = stream;
        }
    }

    private JsonObject useCards(Call c, Store.User u, int num) {
        if (num <= 0) {
            return fail(E_ARGS, "num missing");
        }
        if (u != c.caller) {
            return fail(E_STATE, "only the caller pays");
        }
        if (u.cards < num) {
            return fail(E_BALANCE, "not enough cards");
        }
        charge(c, num);
        return ok(usage(num, num * SECONDS_PER_CARD));
    }

    private void charge(Call c, int num) {
        b.wallet.addCards(c.caller, -num, "call " + c.gid);
        if (c.callee.isHost()) {
            b.wallet.earn(c.callee, num * WalletService.diamondsPerCard(c.callee), "call", c.caller, "call " + c.gid);
        }
        c.cards += num;
        c.paidSeconds += num * SECONDS_PER_CARD;
    }

    private static JsonObject usage(int cardOffset, int timer) {
        JsonObject d = new JsonObject();
        d.addProperty("cardOffset", String.valueOf(cardOffset));
        d.addProperty("timer", String.valueOf(timer));
        return d;
    }

    private int duration(Call c) {
        if (c.started == 0) {
            return 0;
        }
        long end = c.ended > 0 ? c.ended : System.currentTimeMillis();
        return (int) ((end - c.started) / 1000);
    }

    private int remaining(Call c) {
        if (c.state == RINGING) {
            return Math.max(0, RING_SECONDS - (int) ((System.currentTimeMillis() - c.placed) / 1000));
        }
        return c.state == ACTIVE ? Math.max(0, c.paidSeconds - duration(c)) : 0;
    }

    /**
     * When a user who never had a connected call comes to the foreground, every connected idle
     * host gets notice 170 with all such users (GameWaitingUser: profile + waitTime + giftCnt).
     */
    void announceWaiting(Store.User u) {
        if (u.isHost() || hadCall(u)) {
            return;
        }
        for (Store.User host : store.users.values()) {
            if (!host.isHost() || host.liveState != 1 || !b.isConnected(host.uid) || current(host) != null) {
                continue;
            }
            JsonArray waiting = new JsonArray();
            for (Store.User w : store.users.values()) {
                if (!w.isHost() && w.foreground && !hadCall(w) && current(w) == null
                        && !host.blocked.contains(w.uid) && !w.blocked.contains(host.uid)) {
                    JsonObject p = b.accounts.profile(w, host);
                    p.addProperty("waitTime", String.valueOf((System.currentTimeMillis() - w.foregroundSince) / 1000));
                    p.addProperty("giftCnt", String.valueOf(w.gifts.size()));
                    waiting.add(p);
                }
            }
            b.push(host.uid, 170, ok(waiting));
        }
    }

    private static boolean hadCall(Store.User u) {
        for (JsonObject rec : u.callRecords) {
            if (rec.get("connected").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    // ---- history ----

    private static boolean today(long time) {
        return time / 86400000L == System.currentTimeMillis() / 86400000L;
    }

    /**
     * Type 1: my outgoing calls; 0: calls to me; 2: calls I answered; 3: matches (there is no matching here);
     * 2000/2001/2002: my earnings from gifts / private videos / matches (DailyEarnActivity tabs).
     */
    private JsonObject history(Backend.Req r) {
        int type = r.num("type", 0);
        List<JsonObject> items = new ArrayList<>();
        if (type >= 0 && type <= 2) {
            for (JsonObject rec : r.me.callRecords) {
                boolean outgoing = rec.get("outgoing").getAsBoolean();
                if (type == 1 ? outgoing : !outgoing && (type == 0 || rec.get("connected").getAsBoolean())) {
                    Store.User other = store.user(rec.get("uid").getAsString());
                    JsonObject h = new JsonObject();
                    h.addProperty("uId", rec.get("uid").getAsString());
                    h.addProperty("nickName", rec.get("nickName").getAsString());
                    h.add("headUrl", rec.get("headImg"));
                    h.addProperty("startTime", rec.get("startTime").getAsString());
                    h.addProperty("playTime", String.valueOf(rec.get("duration").getAsInt()));
                    h.addProperty("endType", rec.get("connected").getAsBoolean() ? "0" : "1");
                    h.addProperty("orderStatus", other == null ? "0" : String.valueOf(other.liveState));
                    h.addProperty("type", type);
                    h.addProperty("diamond", rec.get("diamond").getAsInt());
                    h.addProperty("price", other == null ? 0 : WalletService.intOf(WalletService.level(other.lvNum), "price"));
                    items.add(h);
                }
            }
        } else if (type >= 2000 && type <= 2002) {
            // the daily earnings tabs: gifts, private videos, matches
            String kind = type == 2000 ? "gift" : type == 2001 ? "video" : "match";
            for (JsonObject e : r.me.earnings) {
                if (kind.equals(e.get("kind").getAsString())) {
                    Store.User other = store.user(e.get("uid").getAsString());
                    JsonObject h = new JsonObject();
                    h.addProperty("uId", other.uid);
                    h.addProperty("nickName", other.name());
                    h.addProperty("headUrl", other.headImg);
                    h.addProperty("startTime", String.valueOf(e.get("time").getAsLong()));
                    h.addProperty("orderStatus", String.valueOf(other.liveState));
                    h.addProperty("type", type);
                    h.addProperty("diamond", e.get("diamond").getAsInt());
                    items.add(h);
                }
            }
        }
        int page = Math.max(1, r.num("page", 1));
        int from = (page - 1) * SocialService.PAGE_SIZE;
        JsonArray a = new JsonArray();
        for (int i = from; i < items.size() && i < from + SocialService.PAGE_SIZE; i++) {
            a.add(items.get(i));
        }
        JsonObject o = ok(a);
        o.addProperty("more", items.size() > from + SocialService.PAGE_SIZE);
        return o;
    }

    /** Today's earnings by kind and the share of incoming calls answered. */
    private JsonObject summary(Backend.Req r) {
        int[] num = new int[3];
        int[] dia = new int[3];
        String[] kinds = {"call", "gift", "video"};
        for (JsonObject e : r.me.earnings) {
            if (today(e.get("time").getAsLong())) {
                for (int k = 0; k < 3; k++) {
                    if (kinds[k].equals(e.get("kind").getAsString())) {
                        num[k]++;
                        dia[k] += e.get("diamond").getAsInt();
                    }
                }
            }
        }
        int incoming = 0;
        int answered = 0;
        for (JsonObject rec : r.me.callRecords) {
            if (!rec.get("outgoing").getAsBoolean() && today(Long.parseLong(rec.get("startTime").getAsString()))) {
                incoming++;
                if (rec.get("connected").getAsBoolean()) {
                    answered++;
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("msNum", 0);
        d.addProperty("msDiamond", 0);
        d.addProperty("acNum", num[0]);
        d.addProperty("acDiamond", dia[0]);
        d.addProperty("gfNum", num[1]);
        d.addProperty("gfDiamond", dia[1]);
        d.addProperty("pvNum", num[2]);
        d.addProperty("pvDiamond", dia[2]);
        d.addProperty("matchNum", 0);
        d.addProperty("matchDiamond", 0);
        d.addProperty("asRate", incoming == 0 ? 0 : answered * 100 / incoming);
        d.addProperty("count", dia[0] + dia[1] + dia[2]);
        JsonObject o = ok(d);
        o.addProperty("tips", "Diamonds earned today from calls, gifts and private videos.");
        return o;
    }

    // ---- JSON ----

    private static JsonObject envelope(JsonObject data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    private static JsonObject gidOnly(Call c) {
        JsonObject d = new JsonObject();
        d.addProperty("gid", c.gid);
        d.addProperty("fid", c.caller.uid);
        d.addProperty("tid", c.callee.uid);
        return d;
    }

    /** GameRoomInfo: caller f*, callee t*; noticeType 2 = ringing, 1 = accepted. */
    private JsonObject notice(Call c, int type) {
        JsonObject d = gidOnly(c);
        d.addProperty("noticeType", type);
        d.addProperty("gameStatus", c.state);
        d.addProperty("fNickName", c.caller.name());
        d.addProperty("fHeadImg", c.caller.headImg);
        d.addProperty("tNickName", c.callee.name());
        d.addProperty("tHeadImg", c.callee.headImg);
        d.addProperty("price", WalletService.level(c.callee.lvNum).get("price").getAsString());
        d.addProperty("timer", type == 1 ? remaining(c) : RING_SECONDS);
        d.addProperty("truthCall", "0");
        d.addProperty("channelKey", c.gid);
        d.addProperty("callTime", RING_SECONDS);
        d.addProperty("remoteStream", type == 1 ? c.callerStream : null);
        d.addProperty("silent", "0");
        return d;
    }

    /** GameCallInfo of the call as seen by u. */
    private JsonObject callInfo(Call c, Store.User u) {
        Store.User other = c.other(u);
        JsonObject d = new JsonObject();
        d.addProperty("gameId", c.gid);
        d.addProperty("channelKey", c.gid);
        d.addProperty("tid", other.uid);
        d.addProperty("userId", other.uid);
        d.addProperty("nickName", other.name());
        d.addProperty("remoteStream", u == c.caller ? c.calleeStream : c.callerStream);
        d.addProperty("truthCall", false);
        d.addProperty("timer", c.state == ACTIVE ? remaining(c) : SECONDS_PER_CARD);
        d.addProperty("waitTime", WAIT_SECONDS);
        d.addProperty("callTime", c.state == RINGING ? remaining(c) : 0);
        d.addProperty("expriseTime", RING_SECONDS);
        d.addProperty("virtalCall", false);
        d.addProperty("directCall", u == c.caller);
        d.add("userInfo", b.accounts.profile(other, u));
        return d;
    }

    /** The question decks of the in-call game. */
    private static JsonObject decks() {
        String[][] texts = {
                {"Sing a line of your favourite song", "Show the view from your window", "Do your best impression",
                        "Draw the other person in 30 seconds", "Dance for ten seconds"},
                {"What was your best trip?", "What makes you laugh?", "What would you do with a free day?",
                        "Which film did you watch last?", "What is your favourite food?"}};
        JsonObject d = new JsonObject();
        String[] names = {"adventure", "truth"};
        for (int k = 0; k < 2; k++) {
            JsonArray a = new JsonArray();
            for (int i = 0; i < texts[k].length; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("id", names[k] + (i + 1));
                item.addProperty("text", texts[k][i]);
                a.add(item);
            }
            d.add(names[k], a);
        }
        return d;
    }
}
