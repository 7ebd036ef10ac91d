// Stand-in for the app's backend (a service, not rebuilt): Store, the in-memory state: users with their sessions, issued verification codes and banners.
package com.brarano.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend's in-memory state: users with their sessions, issued verification codes and the
 * banners of the pages (BannerInfo JSON with the page type). Guarded by the Backend's lock (every
 * handler runs synchronized on it).
 */
final class Store {

    static final class User {
        final String uid;
        String countryCode;
        String phone;
        String email;
        String username;
        String password;
        String nickName;
        String headImg;
        String signature;
        String birthday;
        Integer gender;          // 0 female, 1 male; null until set
        int matchGender = 2;     // 2 = anyone
        int authState;           // 0 none, 1 host, 2 application under review
        int liveState;           // 0 offline/idle, 1 online, 2 in a call
        int cards;
        int diamonds;
        int lvNum = 1;           // from the diamonds earned (WalletService.earn)
        String vipStatus = "0";
        String priceSwitch = "0";
        String vcrUrl;
        boolean broadcast = true;
        String inviteCode;       // own code, handed out on request
        String boundInvite;      // code of the inviter, once bound
        String pushToken;
        String language;
        String showGeo = "1";
        String paypalAccount;
        String emailAccount;
        JsonObject application; // host application (code 93)
        String coverVideo;
        String[] tags;
        boolean foreground;
        long foregroundSince;
        final long created = System.currentTimeMillis();
        final Set<String> follows = new LinkedHashSet<>();
        final Set<String> blocked = new LinkedHashSet<>();
        final Set<String> tasksDone = new LinkedHashSet<>();
        int earned;              // diamonds earned from calls and gifts
        int spent;               // diamonds that the user's calls, gifts and private videos earned others
        final List<JsonObject> cardRecords = new ArrayList<>();
        final List<JsonObject> diamondRecords = new ArrayList<>();
        final List<JsonObject> earnings = new ArrayList<>();  // {kind: call/gift/video, uid, diamond, time}
        final List<JsonObject> withdrawals = new ArrayList<>();
        final List<JsonObject> callRecords = new ArrayList<>();
        final List<JsonObject> gifts = new ArrayList<>();   // received gifts

        User(String uid) {
            this.uid = uid;
        }

        String name() {
            return nickName != null ? nickName : username != null ? username : uid;
        }

        boolean isHost() {
            return authState == 1;
        }
    }

    static final class Session {
        final String token;
        final String refreshToken;
        final String uid;

        Session(String token, String refreshToken, String uid) {
            this.token = token;
            this.refreshToken = refreshToken;
            this.uid = uid;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private int nextUid = 10001;
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> byToken = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    // key (phoneKey or e-mail) -> [code, type]
    private final Map<String, String[]> codes = new HashMap<>();
    final List<JsonObject> banners = new ArrayList<>();

    static String phoneKey(String countryCode, String phone) {
        return (countryCode == null ? "" : countryCode) + "-" + (phone == null ? "" : phone);
    }

    User newUser() {
        User u = new User(String.valueOf(nextUid++));
        users.put(u.uid, u);
        return u;
    }

    User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    User byPhone(String countryCode, String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone) && (countryCode == null || countryCode.equals(u.countryCode))) {
                return u;
            }
        }
        return null;
    }

    User byEmail(String email) {
        for (User u : users.values()) {
            if (email != null && email.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    User byUsername(String name) {
        for (User u : users.values()) {
            if (name != null && name.equalsIgnoreCase(u.username)) {
                return u;
            }
        }
        return null;
    }

    Session newSession(User u) {
        Session s = new Session(token(), token(), u.uid);
        byToken.put(s.token, s);
        byRefresh.put(s.refreshToken, s);
        return s;
    }

    /** The user whose session token the headers carry, or null. */
    User signedIn(String uid, String token) {
        Session s = token == null ? null : byToken.get(token);
        if (s == null || (uid != null && !uid.isEmpty() && !uid.equals(s.uid))) {
            return null;
        }
        return users.get(s.uid);
    }

    /**
     * A new session for the refresh token (or, without one, the token). The old refresh token is
     * used up; the old access token stays valid until logout so that requests in flight still pass.
     */
    Session renew(String token, String refreshToken) {
        Session old = refreshToken != null ? byRefresh.get(refreshToken) : null;
        if (old == null && token != null) {
            old = byToken.get(token);
        }
        if (old == null || !users.containsKey(old.uid)) {
            return null;
        }
        byRefresh.remove(old.refreshToken);
        return newSession(users.get(old.uid));
    }

    void dropSessions(User u) {
        for (Session s : new ArrayList<>(byToken.values())) {
            if (s.uid.equals(u.uid)) {
                drop(s);
            }
        }
    }

    private void drop(Session s) {
        byToken.remove(s.token);
        byRefresh.remove(s.refreshToken);
    }

    String issueCode(String key, String type, int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        codes.put(key, new String[]{sb.toString(), type});
        return sb.toString();
    }

    String lastCode(String key) {
        String[] c = codes.get(key);
        return c == null ? null : c[0];
    }

    /** True when code is the one last issued for key; a matching code is used up when consume is set. */
    boolean checkCode(String key, String code, boolean consume) {
        String[] c = codes.get(key);
        if (c == null || code == null || !c[0].equals(code)) {
            return false;
        }
        if (consume) {
            codes.remove(key);
        }
        return true;
    }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
