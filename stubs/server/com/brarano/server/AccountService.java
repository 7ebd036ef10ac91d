// Stand-in for the app's backend (a service, not rebuilt): AccountService, accounts, sessions, verification codes, profiles and host applications.
package com.brarano.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.brarano.server.Backend.E_ARGS;
import static com.brarano.server.Backend.E_CODE;
import static com.brarano.server.Backend.E_EXISTS;
import static com.brarano.server.Backend.E_NOT_FOUND;
import static com.brarano.server.Backend.E_PASSWORD;
import static com.brarano.server.Backend.E_SESSION;
import static com.brarano.server.Backend.fail;
import static com.brarano.server.Backend.ok;

/**
 * Accounts, sessions, verification codes and profiles: sign-in (3), sign-up (4), password change
 * and resets (5, 41, 143), SMS and e-mail codes (7, 142), account and code checks (9), user names
 * (11), session renewal (28), logout (31), profiles (84, 107, 105), the self settings the app
 * writes (83, 94, 106, 108, 109, 110, 183, 12/40, 193), host applications (92/93), reports and
 * the client's own reports (96, 151, 152, 191, 200).
 */
final class AccountService {
    // code types of the SMS/e-mail requests (AuthManager)
    private static final String SIGN_UP = "0";
    private static final String FIND_PWD = "1";
    private static final String UPDATE_PHONE = "2";
    private static final String LOGIN = "3";

    private final Backend b;
    private final Store store;

    AccountService(Backend b) {
        this.b = b;
        this.store = b.store;
        b.onPublic(3, this::signIn);
        b.onPublic(4, this::signUp);
        b.onPublic(5, this::password);
        b.onPublic(41, this::password);
        b.onPublic(7, this::smsCode);
        b.onPublic(9, this::check);
        b.onPublic(11, this::username);
        b.onPublic(28, this::renew);
        b.onPublic(31, this::logout);
        b.onPublic(142, this::emailCode);
        b.onPublic(143, this::emailReset);
        b.on(84, r -> userDetail(r, r.str("userId")));
        b.on(107, r -> userDetail(r, r.str("tid")));
        b.on(105, this::selfInfo);
        b.on(83, r -> {
            r.me.matchGender = r.num("gender", r.me.matchGender);
            return ok();
        });
        b.on(94, r -> {
            r.me.liveState = r.num("type_id", r.me.liveState);
            return ok();
        });
        b.on(183, r -> {
            String type = r.str("type");
            if (type == null) {
                return fail(E_ARGS, "type missing");
            }
            r.me.priceSwitch = type;
            return ok();
        });
        b.on(106, r -> {
            r.me.vcrUrl = r.str("vcr_01");
            return ok();
        });
        b.on(109, r -> {
            r.me.broadcast = r.flag("bBroadCast");
            return ok();
        });
        b.on(110, r -> ok());
        b.on(108, r -> {
            // "0" foreground, "1" background
            boolean was = r.me.foreground;
            r.me.foreground = "0".equals(r.str("status"));
            if (r.me.foreground && !was) {
                r.me.foregroundSince = System.currentTimeMillis();
                b.calls.announceWaiting(r.me);
            }
            return ok();
        });
        // 81: a user's profile (UserInfoRequest; the room-status request without uid gets the own one)
        b.on(81, r -> userDetail(r, r.str("uid") != null ? r.str("uid") : r.me.uid));
        b.on(165, r -> userDetail(r, r.me.uid));
        b.on(20, r -> {
            String bd = r.str("birthday");
            if (bd != null && (birthday(bd) == null || !adult(birthday(bd)))) {
                return fail(E_ARGS, "invalid birthday (18 years or more)");
            }
            updateProfile(r.me, r.body);
            return ok(profile(r.me, null));
        });
        b.on(23, r -> {
            String uid = r.str("uid");
            if (uid != null && !uid.isEmpty() && !uid.equals(r.me.uid)) {
                return fail(Backend.E_STATE, "not your profile");
            }
            String birthday = birthday(r.str("birthday"));
            if (birthday == null || !adult(birthday)) {
                return fail(E_ARGS, "invalid birthday (18 years or more)");
            }
            r.me.birthday = birthday;
            return ok();
        });
        b.on(189, r -> {
            JsonArray a = new JsonArray();
            JsonArray uids = r.arr("uids");
            if (uids != null) {
                for (JsonElement e : uids) {
                    Store.User u = store.user(e.getAsString());
                    if (u != null) {
                        JsonObject t = new JsonObject();
                        t.addProperty("uid", u.uid);
                        // rich levels by diamonds spent
                        t.addProperty("tag", u.spent >= 1000 ? 2 : u.spent >= 200 ? 1 : 0);
                        a.add(t);
                    }
                }
            }
            return ok(a);
        });
        b.on(40, r -> {
            JsonObject d = new JsonObject();
            d.addProperty("showGeo", r.me.showGeo);
            return ok(d);
        });
        b.on(12, r -> {
            if (r.str("showGeo") != null) {
                r.me.showGeo = r.str("showGeo");
            }
            return ok();
        });
        b.on(193, r -> {
            r.me.pushToken = r.str("token");
            return ok();
        });
        b.on(92, this::hostApplication);
        b.on(93, this::applyHost);
        b.on(96, r -> store.user(r.str("uid")) == null ? fail(E_NOT_FOUND, "no such user") : ok());
        // the client's own reports: stored nowhere else, acknowledged
        b.on(151, r -> ok());
        b.on(152, r -> ok());
        b.on(200, r -> ok());
        b.onPublic(191, r -> ok());
    }

    // ---- profile JSON (AnchorProfile's wire keys) ----

    /** The profile of u as seen by viewer (null = u itself / the operator). */
    JsonObject profile(Store.User u, Store.User viewer) {
        boolean self = viewer == null || viewer == u;
        JsonObject p = new JsonObject();
        p.addProperty("uId", u.uid);
        p.addProperty("nickName", u.name());
        p.addProperty("userName", u.username);
        p.addProperty("headImg", u.headImg);
        p.addProperty("signature", u.signature);
        p.addProperty("birthday", u.birthday);
        if (u.gender != null) {
            p.addProperty("gender", u.gender);
        }
        p.addProperty("countryCode", u.countryCode);
        p.addProperty("auditStatus", u.authState);
        p.addProperty("anchor", u.isHost());
        p.addProperty("identityStatus", u.isHost() ? 1 : 0);
        p.addProperty("orderStatus", u.liveState);
        p.addProperty("onlineStatus", b.isConnected(u.uid) ? 1 : 0);
        p.addProperty("lvNum", u.lvNum);
        p.addProperty("vipStatus", u.vipStatus);
        p.addProperty("priceSwicth", u.priceSwitch);
        p.addProperty("vcr_url", u.vcrUrl);
        p.addProperty("broadcastState", u.broadcast ? 1 : 0);
        p.addProperty("videoCount", b.media.videoCount(u, false));
        p.addProperty("privateVideoCount", b.media.videoCount(u, true));
        p.addProperty("followCount", u.follows.size());
        p.addProperty("fansCount", b.social.fans(u));
        p.addProperty("giftCount", u.gifts.size());
        JsonObject level = WalletService.level(u.lvNum);
        p.addProperty("price", level.get("price").getAsString());
        p.addProperty("minCard", level.get("minCard").getAsString());
        p.addProperty("maxCard", level.get("maxCard").getAsString());
        // the price of a private video: the level's price at its diamonds per card
        p.addProperty("chatVideoPrice", level.get("price").getAsString());
        p.addProperty("chatVideoRatio", String.valueOf(WalletService.diamondsPerCard(u)));
        p.addProperty("videoDiamond", WalletService.videoPrice(u)); // what one unlock charges and credits
        if (u.tags != null) {
            JsonArray t = new JsonArray();
            for (String tag : u.tags) {
                t.add(tag);
            }
            p.add("tags", t);
        }
        if (self) {
            p.addProperty("phoneNum", u.phone);
            p.addProperty("phoneNumber", u.phone);
            p.addProperty("phoneStatus", u.phone != null ? 1 : 0);
            p.addProperty("cardCount", u.cards);
            p.addProperty("diamond", u.diamonds);
            p.addProperty("configureGender", u.matchGender);
            p.addProperty("bindInvitecode", u.boundInvite != null ? 1 : 0);
            p.addProperty("agencyStatus", "0");
        } else {
            p.addProperty("followed", viewer.follows.contains(u.uid));
        }
        return p;
    }

    private JsonObject session(Store.User u, Store.Session s, int signType) {
        JsonObject d = new JsonObject();
        d.addProperty("uid", u.uid);
        d.addProperty("token", s.token);
        d.addProperty("refreshToken", s.refreshToken);
        d.addProperty("signType", signType);
        d.add("user", profile(u, null));
        return ok(d);
    }

    // ---- auth ----

    private JsonObject signIn(Backend.Req r) {
        String account = r.str("account");
        String cc = r.str("countryCode");
        boolean byPhone = "1".equals(r.str("loginType"));
        if (account == null || account.isEmpty()) {
            return fail(E_ARGS, "account missing");
        }
        Store.User u = byPhone ? store.byPhone(cc, account) : store.byEmail(account);
        if (u == null && !byPhone) {
            u = store.byUsername(account);
        }
        if (u == null) {
            return fail(E_NOT_FOUND, "account not found");
        }
        String code = r.str("verifyCode");
        String password = r.str("password");
        if (code != null && !code.isEmpty()) {
            String key = byPhone ? Store.phoneKey(u.countryCode, u.phone) : u.email;
            if (!store.checkCode(key, code, true)) {
                return fail(E_CODE, "wrong verification code");
            }
        } else if (password != null && !password.isEmpty()) {
            if (!password.equals(u.password)) {
                return fail(E_PASSWORD, "wrong password");
            }
        } else {
            return fail(E_PASSWORD, "password or verification code required");
        }
        return session(u, store.newSession(u), byPhone ? 1 : 2);
    }

    private JsonObject signUp(Backend.Req r) {
        boolean email = "2".equals(r.str("type"));
        String cc = r.str("countryCode");
        String account = r.str("phone");
        String password = r.str("password");
        if (account == null || account.isEmpty()) {
            return fail(E_ARGS, email ? "e-mail missing" : "phone missing");
        }
        if (password == null || password.isEmpty()) {
            return fail(E_ARGS, "password missing");
        }
        if (email ? store.byEmail(account) != null : store.byPhone(cc, account) != null) {
            return fail(E_EXISTS, "account already exists");
        }
        String key = email ? account : Store.phoneKey(cc, account);
        String code = r.str("verifyCode");
        if (!email || code != null) {
            if (!store.checkCode(key, code, true)) {
                return fail(E_CODE, "wrong verification code");
            }
        }
        Store.User u = store.newUser();
        if (email) {
            u.email = account;
        } else {
            u.countryCode = cc;
            u.phone = account;
        }
        String name = r.str("username");
        if (name != null && store.byUsername(name) == null) {
            u.username = name;
        }
        u.password = password;
        u.nickName = r.str("nickName");
        return session(u, store.newSession(u), email ? 2 : 1);
    }

    private JsonObject password(Backend.Req r) {
        String password = r.str("password");
        if (password == null || password.isEmpty()) {
            return fail(E_ARGS, "password missing");
        }
        String old = r.str("oldPassword");
        if (old != null) {
            if (r.me == null) {
                return fail(E_SESSION, "not signed in");
            }
            if (!old.equals(r.me.password)) {
                return fail(E_PASSWORD, "wrong password");
            }
            r.me.password = password;
            return ok();
        }
        String cc = r.str("countryCode");
        Store.User u = store.byPhone(cc, r.str("phone"));
        if (u == null) {
            return fail(E_NOT_FOUND, "account not found");
        }
        if (!store.checkCode(Store.phoneKey(cc, r.str("phone")), r.str("verifyCode"), true)) {
            return fail(E_CODE, "wrong verification code");
        }
        u.password = password;
        store.dropSessions(u);
        return ok();
    }

    private JsonObject smsCode(Backend.Req r) {
        String cc = r.str("countryCode");
        String phone = r.str("phone");
        String type = r.str("type") == null ? LOGIN : r.str("type");
        if (phone == null || !phone.matches("\\d{5,20}")) {
            return fail(E_ARGS, "invalid phone number");
        }
        Store.User owner = store.byPhone(cc, phone);
        if (SIGN_UP.equals(type) && owner != null) {
            return fail(E_EXISTS, "phone number already registered");
        }
        if ((FIND_PWD.equals(type) || LOGIN.equals(type)) && owner == null) {
            return fail(E_NOT_FOUND, "account not found");
        }
        if (UPDATE_PHONE.equals(type) && owner != null && owner != r.me) {
            return fail(E_EXISTS, "phone number bound to another account");
        }
        // the code sign-in page takes 4 digits, the other code pages 6
        store.issueCode(Store.phoneKey(cc, phone), type, LOGIN.equals(type) ? 4 : 6);
        return ok();
    }

    private JsonObject check(Backend.Req r) {
        String cc = r.str("countryCode");
        String phone = r.str("phone");
        if (!r.body.has("verifyCode")) {
            // account check
            Store.User u = store.byPhone(cc, phone);
            JsonObject d = new JsonObject();
            d.addProperty("uId", u == null ? "" : u.uid);
            return ok(d);
        }
        boolean bind = r.flag("bind");
        String key = Store.phoneKey(cc, phone);
        if (!bind) {
            // checked now, used up by the sign-up that follows
            return store.checkCode(key, r.str("verifyCode"), false) ? ok() : fail(E_CODE, "wrong verification code");
        }
        if (r.me == null) {
            return fail(E_SESSION, "not signed in");
        }
        Store.User owner = store.byPhone(cc, phone);
        if (owner != null && owner != r.me) {
            return fail(E_EXISTS, "phone number bound to another account");
        }
        if (!store.checkCode(key, r.str("verifyCode"), true)) {
            return fail(E_CODE, "wrong verification code");
        }
        r.me.countryCode = cc;
        r.me.phone = phone;
        return ok();
    }

    private JsonObject username(Backend.Req r) {
        String name = r.str("username");
        if (name == null || name.length() < 4 || name.length() > 15) {
            return fail(E_ARGS, "user name must have 4 to 15 characters");
        }
        Store.User owner = store.byUsername(name);
        if (owner != null && owner != r.me) {
            return fail(E_EXISTS, "user name taken");
        }
        return ok();
    }

    private JsonObject renew(Backend.Req r) {
        Store.Session s = store.renew(r.token, r.str("refreshToken"));
        if (s == null) {
            return fail(E_SESSION, "session expired");
        }
        Store.User u = store.user(s.uid);
        return session(u, s, u.email != null && u.phone == null ? 2 : 1);
    }

    private JsonObject logout(Backend.Req r) {
        if (r.me != null) {
            b.calls.leaveAll(r.me);
            r.me.liveState = 0;
            store.dropSessions(r.me);
        }
        return ok();
    }

    private JsonObject emailCode(Backend.Req r) {
        String email = r.str("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(E_ARGS, "invalid e-mail address");
        }
        Store.User owner = store.byEmail(email);
        String type = r.str("type");
        if (FIND_PWD.equals(type) && owner == null) {
            return fail(E_NOT_FOUND, "account not found");
        }
        if (SIGN_UP.equals(type) && owner != null) {
            return fail(E_EXISTS, "e-mail address already registered");
        }
        store.issueCode(email, type, 6);
        return ok();
    }

    private JsonObject emailReset(Backend.Req r) {
        String email = r.str("email");
        Store.User u = store.byEmail(email);
        if (u == null) {
            return fail(E_NOT_FOUND, "account not found");
        }
        String password = r.str("password");
        if (password == null || password.isEmpty()) {
            return fail(E_ARGS, "password missing");
        }
        if (!store.checkCode(email, r.str("verifyCode"), true)) {
            return fail(E_CODE, "wrong verification code");
        }
        u.password = password;
        store.dropSessions(u);
        return ok();
    }

    // ---- profiles ----

    private JsonObject userDetail(Backend.Req r, String uid) {
        Store.User u = store.user(uid);
        if (u == null) {
            return fail(E_NOT_FOUND, "no such user");
        }
        return ok(profile(u, r.me));
    }

    private JsonObject selfInfo(Backend.Req r) {
        Store.User u = r.me;
        JsonObject d = new JsonObject();
        d.addProperty("live_state", u.liveState);
        d.addProperty("auth_state", u.authState);
        d.addProperty("agencyStatus", "0");
        d.addProperty("vcr_url", u.vcrUrl);
        d.addProperty("appraise_cnt", String.valueOf(b.calls.ratingCount(u)));
        d.addProperty("videoCount", b.media.videoCount(u, false));
        d.addProperty("privateVideoCount", b.media.videoCount(u, true));
        d.addProperty("giftCnt", u.gifts.size());
        d.addProperty("followCount", u.follows.size());
        d.addProperty("bindInvitecode", u.boundInvite != null ? 1 : 0);
        d.addProperty("vipStatus", u.vipStatus);
        d.addProperty("vipDesc", "1".equals(u.vipStatus) ? "VIP" : "");
        return ok(d);
    }

    /** Merges the profile fields a profile update sends (AnchorProfile wire keys or plain names). */
    void updateProfile(Store.User u, JsonObject body) {
        for (String key : body.keySet()) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
                continue;
            }
            String v = e.getAsString();
            switch (key) {
                case "nickName":
                case "nickname":
                    u.nickName = v;
                    break;
                case "headImg":
                case "avatar":
                    u.headImg = v;
                    break;
                case "signature":
                case "intro":
                    u.signature = v;
                    break;
                case "birthday":
                    if (birthday(v) != null) {
                        u.birthday = birthday(v);
                    }
                    break;
                case "gender":
                    if (v.matches("[01]")) {
                        u.gender = Integer.parseInt(v);
                    }
                    break;
                case "userName":
                case "username":
                    u.username = v;
                    break;
                default:
                    break;
            }
        }
    }

    /** yyyy-MM-dd (the form the profile carries) from yyyyMMdd or yyyy-MM-dd; null when invalid. */
    static String birthday(String v) {
        if (v == null) {
            return null;
        }
        if (v.matches("\\d{8}")) {
            v = v.substring(0, 4) + "-" + v.substring(4, 6) + "-" + v.substring(6);
        }
        return v.matches("\\d{4}-\\d{2}-\\d{2}") ? v : null;
    }

    private static boolean adult(String birthday) {
        try {
            return !java.time.LocalDate.parse(birthday).plusYears(18).isAfter(java.time.LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    // ---- host applications ----

    private JsonObject hostApplication(Backend.Req r) {
        JsonObject d = r.me.application != null ? r.me.application.deepCopy() : new JsonObject();
        d.addProperty("auth_state", String.valueOf(r.me.authState));
        return ok(d);
    }

    private JsonObject applyHost(Backend.Req r) {
        JsonObject data = r.obj("data");
        if (data == null) {
            return fail(E_ARGS, "application missing");
        }
        if (r.me.isHost()) {
            return fail(Backend.E_STATE, "already a host");
        }
        r.me.application = data.deepCopy();
        r.me.authState = 2;
        r.me.application.addProperty("auth_state", "2");
        if (data.has("videoUrl") && !data.get("videoUrl").isJsonNull()) {
            r.me.vcrUrl = data.get("videoUrl").getAsString();
        }
        return ok();
    }
}
