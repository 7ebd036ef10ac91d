// Stand-in for the app's backend (a service, not rebuilt): WalletService, cards, diamonds, levels, tasks, invites, withdrawals and the shop.
package com.brarano.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.brarano.server.Backend.E_ARGS;
import static com.brarano.server.Backend.E_BALANCE;
import static com.brarano.server.Backend.E_EXISTS;
import static com.brarano.server.Backend.E_NOT_FOUND;
import static com.brarano.server.Backend.E_STATE;
import static com.brarano.server.Backend.fail;
import static com.brarano.server.Backend.ok;

/**
 * Cards and diamonds: balances with their records (97/98 diamond logs, 144/145 card records), the
 * level table (111/112), tasks (118/119), invite codes (120/121/192), withdrawals (116/122/173)
 * and the shop (80 account, 102/158 products, 103 pay channels, 190 orders, 196 purchase result).
 * An order is credited only when the purchase reported for it (196) is one the store sold
 * (Backend.storeSale) for the order's product, once; otherwise it stays unpaid.
 */
final class WalletService {
    static final int LEVELS = 5;
    static final int INVITE_DIAMONDS = 50;
    static final int INVITER_CARDS = 1;
    static final int MIN_WITHDRAW = 100;
    static final String E_UNPAID = "100010";

    private static final String[][] TASKS = {
            // id, title, diamonds, the page an open task's button leads to
            {"daily", "Daily check-in", "5"},
            {"phone", "Bind your phone number", "20", "mobile_num"},
            {"call", "Make your first video call", "30"},
            {"invite", "Invite a friend", "50"},
    };

    private final Backend b;
    private final Store store;
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    // what the store sold: purchase token -> product id (the server's check with the store)
    final Map<String, String> storeSales = new LinkedHashMap<>();
    private int nextRecord = 1;
    private int nextOrder = 1;

    WalletService(Backend b) {
        this.b = b;
        this.store = b.store;
        b.on(97, r -> records(r.me.diamondRecords, r.num("page", 1)));
        b.on(98, r -> detail(r.me.diamondRecords, r.str("hId")));
        b.on(144, r -> records(r.me.cardRecords, r.num("page", 1)));
        b.on(145, r -> detail(r.me.cardRecords, r.str("hId")));
        b.on(118, this::tasks);
        b.on(119, this::completeTask);
        b.on(120, this::inviteInfo);
        b.on(121, r -> bindInviteCode(r.me, r.str("inviteCode")));
        b.on(116, r -> {
            JsonObject d = new JsonObject();
            d.addProperty("diamond", String.valueOf(r.me.diamonds));
            d.addProperty("emailAccount", r.me.emailAccount);
            d.addProperty("paypalAccount", r.me.paypalAccount);
            return ok(d);
        });
        b.on(122, this::withdraw);
        b.on(173, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject w : r.me.withdrawals) {
                a.add(w);
            }
            return ok(a);
        });
        b.on(80, r -> {
            JsonObject d = new JsonObject();
            d.addProperty("loginType", r.me.phone != null ? 1 : 2);
            d.addProperty("bound", r.me.phone != null);
            d.addProperty("vipLevel", intOf(r.me.vipStatus));
            return ok(d);
        });
        b.on(102, r -> products(r.me, false));
        b.on(158, r -> products(r.me, true));
        b.on(103, r -> {
            JsonArray a = new JsonArray();
            JsonObject c = new JsonObject();
            c.addProperty("type", "1");
            c.addProperty("eType", "googleplay");
            c.addProperty("name", "Google Play");
            c.addProperty("logo", "");
            a.add(c);
            return ok(a);
        });
        b.on(190, this::order);
        b.on(196, r -> {
            JsonObject o = orders.get(r.str("orderNo"));
            if (o == null || !r.me.uid.equals(o.get("uid").getAsString())) {
                return fail(E_NOT_FOUND, "no such order");
            }
            o.addProperty("reported", r.str("result"));
            return verify(store.user(o.get("to").getAsString()), o, r.str("result"), r.str("purchase"));
        });
    }

    // ---- levels ----

    /**
     * The level table row (UserLevel.LevelItem), lv clamped to 1..LEVELS: a user who earned from
     * diamond up to (not including) maxDiamond diamonds has this level.
     */
    static JsonObject level(int lv) {
        lv = Math.max(1, Math.min(LEVELS, lv));
        JsonObject l = new JsonObject();
        l.addProperty("lvNum", String.valueOf(lv));
        l.addProperty("minCard", "1");
        l.addProperty("maxCard", String.valueOf(10 * lv));
        l.addProperty("price", String.valueOf(lv));
        l.addProperty("priceUnit", "card/min");
        l.addProperty("oneGameMin", "1");
        l.addProperty("firstGameMin", "1");
        l.addProperty("firstPrice", "1");
        l.addProperty("firstPriceUnit", "card/min");
        l.addProperty("newPriceUnit", "card/min");
        l.addProperty("priceSwicth", "0");
        l.addProperty("leveScoreDesc", "Level " + lv);
        l.addProperty("diamond", String.valueOf(lv == 1 ? 0 : maxDiamond(lv - 1)));
        l.addProperty("maxDiamond", String.valueOf(maxDiamond(lv)));
        l.addProperty("diamondDesc", diamondsPerLevel(lv) + " diamonds per card");
        l.addProperty("rewardPercent", String.valueOf(40 + 5 * lv));
        return l;
    }

    private static int diamondsPerLevel(int lv) {
        return 8 + 2 * lv;
    }

    private static int maxDiamond(int lv) {
        return diamondsPerLevel(lv) * 10 * lv;
    }

    /** The level of a user who earned this many diamonds. */
    private static int levelOf(int earned) {
        int lv = 1;
        while (lv < LEVELS && earned >= maxDiamond(lv)) {
            lv++;
        }
        return lv;
    }

    static int diamondsPerCard(Store.User host) {
        return diamondsPerLevel(Math.max(1, Math.min(LEVELS, host.lvNum)));
    }

    /** The diamonds a private video of the user costs (its profile's chatVideoPrice * chatVideoRatio). */
    static int videoPrice(Store.User u) {
        return intOf(level(u.lvNum), "price") * diamondsPerCard(u);
    }

    static int intOf(JsonObject o, String key) {
        return intOf(o.get(key).getAsString());
    }

    static int intOf(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- balances ----

    private JsonObject record(List<JsonObject> list, String type, int offset, int balance, String remarks) {
        JsonObject rec = new JsonObject();
        rec.addProperty("hId", String.valueOf(nextRecord++));
        rec.addProperty("type", type);
        rec.addProperty("offset", String.valueOf(offset));
        rec.addProperty("startTime", String.valueOf(System.currentTimeMillis()));
        rec.addProperty("balance", String.valueOf(balance));
        rec.addProperty("remarks", remarks);
        list.add(0, rec);
        return rec;
    }

    /** Changes the card balance, records it and tells the user (100 added / 101 count). */
    void addCards(Store.User u, int n, String why) {
        u.cards += n;
        record(u.cardRecords, n >= 0 ? "1" : "2", n, u.cards, why);
        if (n > 0) {
            JsonObject d = new JsonObject();
            d.addProperty("uId", u.uid);
            d.addProperty("cardCount", n);
            JsonObject f = ok(d);
            b.push(u.uid, 100, f);
        } else {
            JsonObject d = new JsonObject();
            d.addProperty("cardCount", u.cards);
            b.push(u.uid, 101, ok(d));
        }
    }

    void addDiamonds(Store.User u, int n, String why) {
        u.diamonds += n;
        record(u.diamondRecords, n >= 0 ? "1" : "2", n, u.diamonds, why);
    }

    /** Diamonds earned from another user, who spent them: kind "call", "gift" or "video". */
    void earn(Store.User u, int diamonds, String kind, Store.User from, String why) {
        u.earned += diamonds;
        from.spent += diamonds;
        u.lvNum = levelOf(u.earned);
        addDiamonds(u, diamonds, why);
        JsonObject e = new JsonObject();
        e.addProperty("kind", kind);
        e.addProperty("uid", from.uid);
        e.addProperty("diamond", diamonds);
        e.addProperty("time", System.currentTimeMillis());
        u.earnings.add(0, e);
    }

    int earned(Store.User u) {
        return u.earned;
    }

    int spent(Store.User u) {
        return u.spent;
    }

    private JsonObject records(List<JsonObject> list, int page) {
        page = Math.max(1, page);
        int from = (page - 1) * SocialService.PAGE_SIZE;
        JsonArray a = new JsonArray();
        for (int i = from; i < list.size() && i < from + SocialService.PAGE_SIZE; i++) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"hId", "type", "offset", "startTime"}) {
                item.add(key, list.get(i).get(key));
            }
            a.add(item);
        }
        JsonObject o = ok(a);
        o.addProperty("hasMore", list.size() > from + SocialService.PAGE_SIZE);
        return o;
    }

    private JsonObject detail(List<JsonObject> list, String hId) {
        for (JsonObject rec : list) {
            if (rec.get("hId").getAsString().equals(hId)) {
                return ok(rec);
            }
        }
        return fail(E_NOT_FOUND, "no such record");
    }

    // ---- tasks ----

    /** 0 open, 1 done and claimable, 2 claimed. */
    private int taskStatus(Store.User u, String id) {
        String key = "daily".equals(id) ? id + ":" + (System.currentTimeMillis() / 86400000L) : id;
        if (u.tasksDone.contains(key)) {
            return 2;
        }
        switch (id) {
            case "daily":
                return 1;
            case "phone":
                return u.phone != null ? 1 : 0;
            case "call":
                return b.calls.ratingCount(u) > 0 || hasConnectedCall(u) ? 1 : 0;
            case "invite":
                for (Store.User o : store.users.values()) {
                    if (u.inviteCode != null && u.inviteCode.equals(o.boundInvite)) {
                        return 1;
                    }
                }
                return 0;
            default:
                return 0;
        }
    }

    private static boolean hasConnectedCall(Store.User u) {
        for (JsonObject rec : u.callRecords) {
            if (rec.get("connected").getAsBoolean() && rec.get("outgoing").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private JsonObject tasks(Backend.Req r) {
        JsonArray a = new JsonArray();
        for (String[] t : TASKS) {
            JsonObject item = new JsonObject();
            item.addProperty("taskId", t[0]);
            item.addProperty("title", t[1]);
            item.addProperty("diamondCount", Integer.parseInt(t[2]));
            int status = taskStatus(r.me, t[0]);
            item.addProperty("taskType", status);
            item.addProperty("actionText", "Go");
            // the app shows otherText for a claimable task and, once claimed, for the same row
            item.addProperty("otherText", "Done");
            if (t.length > 3 && status == 0) {
                item.add("button", com.google.gson.JsonParser.parseString("{\"jumpui\":{\"page_id\":\"" + t[3] + "\"}}"));
            }
            a.add(item);
        }
        return ok(a);
    }

    private JsonObject completeTask(Backend.Req r) {
        String id = r.str("taskId");
        for (String[] t : TASKS) {
            if (t[0].equals(id)) {
                int status = taskStatus(r.me, id);
                if (status != 1) {
                    return fail(E_STATE, status == 2 ? "already claimed" : "task not done");
                }
                r.me.tasksDone.add("daily".equals(id) ? id + ":" + (System.currentTimeMillis() / 86400000L) : id);
                int diamonds = Integer.parseInt(t[2]);
                addDiamonds(r.me, diamonds, "task " + id);
                JsonObject o = ok();
                o.addProperty("diamond", diamonds);
                return o;
            }
        }
        return fail(E_NOT_FOUND, "no such task");
    }

    // ---- invites ----

    String myCode(Store.User u) {
        while (u.inviteCode == null) {
            String code = store.randomDigits(6);
            boolean used = false;
            for (Store.User o : store.users.values()) {
                used |= code.equals(o.inviteCode);
            }
            if (!used) {
                u.inviteCode = code;
            }
        }
        return u.inviteCode;
    }

    private JsonObject inviteInfo(Backend.Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("myCode", myCode(r.me));
        d.addProperty("inviteCode", r.me.boundInvite);
        int invited = 0;
        for (Store.User o : store.users.values()) {
            if (r.me.inviteCode.equals(o.boundInvite)) {
                invited++;
            }
        }
        d.addProperty("cardCount", invited * INVITER_CARDS);
        return ok(d);
    }

    /** The user enters the invite code of another user: once, not their own; both are rewarded. */
    JsonObject bindInviteCode(Store.User u, String code) {
        if (code == null || code.isEmpty()) {
            return fail(E_ARGS, "invite code missing");
        }
        if (u.boundInvite != null) {
            return fail(E_EXISTS, "an invite code is already bound");
        }
        Store.User inviter = null;
        for (Store.User o : store.users.values()) {
            if (code.equals(o.inviteCode)) {
                inviter = o;
            }
        }
        if (inviter == null || inviter == u) {
            return fail(E_NOT_FOUND, "no such invite code");
        }
        u.boundInvite = code;
        addDiamonds(u, INVITE_DIAMONDS, "invite code " + code);
        addCards(inviter, INVITER_CARDS, "invited " + u.uid);
        JsonObject o = ok();
        o.addProperty("offset", INVITE_DIAMONDS);
        return o;
    }

    // ---- withdrawals ----

    private JsonObject withdraw(Backend.Req r) {
        JsonObject info = r.obj("info");
        if (info == null) {
            return fail(E_ARGS, "withdrawal missing");
        }
        int amount = info.has("diamond") && !info.get("diamond").isJsonNull() ? intOf(info.get("diamond").getAsString()) : 0;
        boolean paypal = info.has("paypalAccount") && !info.get("paypalAccount").isJsonNull()
                && !info.get("paypalAccount").getAsString().isEmpty();
        String account = paypal ? info.get("paypalAccount").getAsString()
                : info.has("emailAccount") && !info.get("emailAccount").isJsonNull() ? info.get("emailAccount").getAsString() : null;
        if (account == null || account.isEmpty()) {
            return fail(E_ARGS, "account missing");
        }
        if (amount < MIN_WITHDRAW) {
            return fail(E_ARGS, "at least " + MIN_WITHDRAW + " diamonds");
        }
        if (amount > r.me.diamonds) {
            return fail(E_BALANCE, "not enough diamonds");
        }
        if (paypal) {
            r.me.paypalAccount = account;
        } else {
            r.me.emailAccount = account;
        }
        addDiamonds(r.me, -amount, "withdrawal to " + account);
        JsonObject w = new JsonObject();
        w.addProperty("startTime", String.valueOf(System.currentTimeMillis()));
        w.addProperty("diamond", amount);
        w.addProperty("isSuccess", 0);
        w.addProperty("account", account);
        r.me.withdrawals.add(0, w);
        return ok();
    }

    // ---- shop ----

    private JsonObject products(Store.User u, boolean vip) {
        JsonArray a = new JsonArray();
        int[][] items = vip ? new int[][]{{1, 999}, {3, 2499}, {12, 7999}} : new int[][]{{10, 199}, {50, 899}, {120, 1999}};
        for (int i = 0; i < items.length; i++) {
            JsonObject p = new JsonObject();
            String id = (vip ? "vip" : "cards") + items[i][0];
            p.addProperty("id", id);
            p.addProperty("code", id);
            p.addProperty("payCode", id);
            p.addProperty("productId", "com.brarano.app." + id);
            p.addProperty("name", vip ? items[i][0] + " month VIP" : items[i][0] + " cards");
            p.addProperty("title", p.get("name").getAsString());
            p.addProperty("price", String.format("%d.%02d", items[i][1] / 100, items[i][1] % 100));
            p.addProperty("amount", String.valueOf(items[i][0]));
            p.addProperty("num", items[i][0]);
            p.addProperty("userId", u.uid);
            p.addProperty("autoRenew", vip && i == 0);
            p.addProperty("highlighted", i == 1);
            p.addProperty("valid", true);
            p.addProperty("vip", vip);
            a.add(p);
        }
        JsonObject o = ok(a);
        o.addProperty("vipLevel", intOf(u.vipStatus));
        return o;
    }

    private JsonObject order(Backend.Req r) {
        String productId = r.str("productId");
        String id = r.str("id");
        if (productId == null && id == null) {
            return fail(E_ARGS, "product missing");
        }
        String to = r.str("toUserId");
        if (to != null && !to.isEmpty() && store.user(to) == null) {
            return fail(E_NOT_FOUND, "no such user");
        }
        String no = "o" + (nextOrder++);
        JsonObject o = new JsonObject();
        o.addProperty("order_no", no);
        o.addProperty("uid", r.me.uid);
        o.addProperty("to", to != null && !to.isEmpty() ? to : r.me.uid); // who is credited
        o.addProperty("product", productId != null ? productId : id);
        o.addProperty("paid", false);
        orders.put(no, o);
        JsonObject d = new JsonObject();
        d.addProperty("order_no", no);
        d.addProperty("ios_id", productId);
        d.addProperty("autoSubs", id != null && id.startsWith("vip1"));
        return ok(d);
    }

    /** The store result of an order: credited when the store sold that purchase for the order's product. */
    private JsonObject verify(Store.User u, JsonObject order, String result, String purchaseJson) {
        JsonObject p = null;
        try {
            p = purchaseJson == null ? null : com.google.gson.JsonParser.parseString(purchaseJson).getAsJsonObject();
        } catch (RuntimeException e) {
            // not a purchase
        }
        String token = p != null && p.has("purchaseToken") ? p.get("purchaseToken").getAsString() : null;
        String product = order.get("product").getAsString();
        if (!"0".equals(result) || order.get("paid").getAsBoolean() || token == null
                || !product.equals(storeSales.get(token))) {
            return fail(E_UNPAID, "payment not verified");
        }
        storeSales.remove(token);
        order.addProperty("paid", true);
        String id = product.substring(product.lastIndexOf('.') + 1);
        if (id.startsWith("vip")) {
            u.vipStatus = "1";
        } else {
            addCards(u, intOf(id.replaceAll("\\D", "")), "purchase " + order.get("order_no").getAsString());
        }
        return ok();
    }
}
