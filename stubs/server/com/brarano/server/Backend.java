// Stand-in for the app's backend (a service, not rebuilt): Backend, an HTTP and websocket server on 127.0.0.1 that answers the app's requests from the state they build (built with the tests only).
package com.brarano.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend (not available): a plain in-memory server on okhttp's
 * MockWebServer (127.0.0.1, free port) that speaks the app's wire format (POST /api/&lt;code&gt; with
 * the request object as JSON and the headers uid/token; replies {"errcode","errdata","data",...};
 * the websocket /ws?uid=..&amp;token=.. carrying {"what":code,...} notices; POST /upload[/bucket] and
 * GET of the stored files). Every answer is worked out from what the requests sent and what is
 * stored: accounts, sessions, verification codes, profiles, follows, hosts, chat messages, calls,
 * cards, diamonds, videos, comments, gifts, tasks, withdrawals and banners. Compiled with the
 * tests only.
 *
 * Use: {@code Backend b = new Backend(); b.start(); AppConfig.setServerUrl(b.url()); ... b.shutdown();}
 */
public final class Backend {

    // errcodes (errcode "0" = success); 110107 is the app's "call already connected"
    static final String E_SESSION = "100001";
    static final String E_ARGS = "100002";
    static final String E_NOT_FOUND = "100003";
    static final String E_EXISTS = "100004";
    static final String E_CODE = "100005";
    static final String E_PASSWORD = "100006";
    static final String E_BALANCE = "100007";
    static final String E_STATE = "100008";
    static final String E_UNKNOWN = "100009";
    static final String E_BUSY = "110101";
    static final String E_CALL_CONNECTED = "110107";

    /** One request: its code, JSON body and the signed-in user (null for public codes). */
    static final class Req {
        final int code;
        final JsonObject body;
        final Store.User me;
        final String token;

        Req(int code, JsonObject body, Store.User me, String token) {
            this.code = code;
            this.body = body;
            this.me = me;
            this.token = token;
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int num(String key, int def) {
            String s = str(key);
            if (s == null || s.isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean flag(String key) {
            String s = str(key);
            return "true".equals(s) || "1".equals(s);
        }

        JsonObject obj(String key) {
            JsonElement e = body.get(key);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        JsonArray arr(String key) {
            JsonElement e = body.get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
        }
    }

    interface Handler {
        JsonObject handle(Req r);
    }

    private static final class Route {
        final Handler handler;
        final boolean needsSession;

        Route(Handler handler, boolean needsSession) {
            this.handler = handler;
            this.needsSession = needsSession;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<Integer, Route> routes = new HashMap<>();
    private final Map<String, List<WebSocket>> sockets = new HashMap<>();
    // notices for users without an open socket, sent when it opens
    private final Map<String, List<String>> pending = new HashMap<>();
    private final List<String> log = new ArrayList<>();

    final Store store = new Store();
    final AccountService accounts;
    final SocialService social;
    final CallService calls;
    final MediaService media;
    final WalletService wallet;

    public Backend() {
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        accounts = new AccountService(this);
        social = new SocialService(this);
        calls = new CallService(this);
        media = new MediaService(this);
        wallet = new WalletService(this);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return Backend.this.dispatch(request);
            }
        });
    }

    // ---- public API for tests and the start harness ----

    public void start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** Base address for AppConfig.setServerUrl, e.g. "http://127.0.0.1:40123". */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public void shutdown() throws IOException {
        synchronized (this) {
            for (List<WebSocket> list : sockets.values()) {
                for (WebSocket ws : list) {
                    ws.close(1001, "shutdown");
                }
            }
            sockets.clear();
        }
        server.shutdown();
    }

    /** The verification code last issued for a phone ("countryCode" + "phone") or an e-mail address. */
    public synchronized String lastCode(String countryCode, String phone) {
        return store.lastCode(Store.phoneKey(countryCode, phone));
    }

    public synchronized String lastEmailCode(String email) {
        return store.lastCode(email);
    }

    /**
     * Creates a signed-in user (phone account with the given password) as another device would;
     * returns {uid, token}. The user is a host when host is true.
     */
    public synchronized String[] createUser(String countryCode, String phone, String password, String nickName,
                                            int gender, boolean host) {
        Store.User u = store.newUser();
        u.countryCode = countryCode;
        u.phone = phone;
        u.password = password;
        u.nickName = nickName;
        u.gender = gender;
        u.birthday = "1990-01-01"; // past the app's age gate, as the account's own device would be
        u.authState = host ? 1 : 0;
        u.liveState = host ? 1 : 0;
        return new String[]{u.uid, store.newSession(u).token};
    }

    /** Adds a banner to the pages of type (0 = the Find tab) whose tap opens pageId, as an operator would. */
    public synchronized void addBanner(int type, String imageUrl, String pageId) {
        JsonObject banner = new JsonObject();
        banner.addProperty("type", type);
        banner.addProperty("imageUrl", imageUrl);
        JsonObject jump = new JsonObject();
        jump.addProperty("page_id", pageId);
        banner.add("jumpui", jump);
        store.banners.add(banner);
    }

    /** Account-side actions an operator or another client would take. */
    public synchronized void setHost(String uid, boolean host) {
        Store.User u = store.user(uid);
        if (u != null) {
            u.authState = host ? 1 : 0;
            if (u.application != null) {
                u.application.addProperty("auth_state", String.valueOf(u.authState));
            }
        }
    }

    public synchronized void setOnline(String uid, int liveState) {
        Store.User u = store.user(uid);
        if (u != null) {
            u.liveState = liveState;
        }
    }

    /** Credits cards (what a paid purchase would do) and notifies the user (code 100). */
    public synchronized void grantCards(String uid, int cards) {
        Store.User u = store.user(uid);
        if (u != null) {
            wallet.addCards(u, cards, "grant");
        }
    }

    /** The store sells product with this purchase token (what the server's check with the store confirms). */
    public synchronized void storeSale(String purchaseToken, String productId) {
        wallet.storeSales.put(purchaseToken, productId);
    }

    public synchronized void grantDiamonds(String uid, int diamonds) {
        Store.User u = store.user(uid);
        if (u != null) {
            wallet.addDiamonds(u, diamonds, "grant");
        }
    }

    public synchronized int cards(String uid) {
        Store.User u = store.user(uid);
        return u == null ? -1 : u.cards;
    }

    public synchronized int diamonds(String uid) {
        Store.User u = store.user(uid);
        return u == null ? -1 : u.diamonds;
    }

    /** The user's own invite code (made on first use, as its invite page shows it). */
    public synchronized String inviteCode(String uid) {
        return wallet.myCode(store.user(uid));
    }

    /** The user's profile as the server sends it (AnchorProfile JSON), or null. */
    public synchronized JsonObject profile(String uid) {
        Store.User u = store.user(uid);
        return u == null ? null : accounts.profile(u, null);
    }

    /** Sends one websocket notice {"what":what, ...fields} to the user (queued while not connected). */
    public void push(String uid, int what, JsonObject fields) {
        JsonObject frame = fields == null ? new JsonObject() : fields.deepCopy();
        frame.addProperty("what", what);
        if (!frame.has("errcode")) {
            frame.addProperty("errcode", "0");
        }
        String text = frame.toString();
        synchronized (this) {
            List<WebSocket> list = sockets.get(uid);
            if (list == null || list.isEmpty()) {
                pending.computeIfAbsent(uid, k -> new ArrayList<>()).add(text);
                return;
            }
            for (WebSocket ws : list) {
                ws.send(text);
            }
        }
    }

    /** Another signed-in user calls uid (what that user's app sends as code 85); returns the game id or null. */
    public synchronized String placeCall(String fromUid, String toUid) {
        Store.User from = store.user(fromUid);
        return from == null ? null : calls.startCall(from, toUid, 0);
    }

    /** The callee side (another user) accepts or rejects the ringing call gid. */
    public synchronized boolean answerCall(String uid, String gid, boolean accept) {
        Store.User u = store.user(uid);
        return u != null && (accept ? calls.accept(u, gid, null) : calls.reject(u, gid));
    }

    /**
     * The notices the user was not connected for, oldest first, as the server hands them to the
     * push service (the "mesage" of each push); they are no longer queued for the websocket.
     */
    public synchronized List<String> takePushes(String uid) {
        List<String> queued = pending.remove(uid);
        return queued == null ? new ArrayList<String>() : queued;
    }

    /** Another user sends a text chat message to toUid (what code 113 does); true when it went out. */
    public synchronized boolean sendChat(String fromUid, String toUid, String text) {
        JsonObject msg = new JsonObject();
        msg.addProperty("type", 1);
        msg.addProperty("content", text);
        return send(fromUid, toUid, msg);
    }

    /** Another user's app sends toUid a call step ("vgNotice" and its values) as a chat message of type 11. */
    public synchronized boolean sendGameNotice(String fromUid, String toUid, JsonObject params) {
        JsonObject msg = new JsonObject();
        msg.addProperty("type", 11);
        msg.add("extra_params_video_game", params);
        return send(fromUid, toUid, msg);
    }

    private boolean send(String fromUid, String toUid, JsonObject msg) {
        Store.User from = store.user(fromUid);
        if (from == null) {
            return false;
        }
        JsonObject body = new JsonObject();
        body.addProperty("to", toUid);
        body.addProperty("chatType", 3);
        body.add("message", msg);
        return "0".equals(routes.get(113).handler.handle(new Req(113, body, from, null)).get("errcode").getAsString());
    }

    /** Another signed-in user's app sends the request code with body; returns the answer. */
    public synchronized JsonObject send(String uid, int code, JsonObject body) {
        return routes.get(code).handler.handle(new Req(code, body, store.user(uid), null));
    }

    /** Either side hangs up the call gid. */
    public synchronized boolean hangUp(String uid, String gid) {
        Store.User u = store.user(uid);
        return u != null && calls.end(u, gid, 0);
    }

    /** The game id of the user's ringing or active call, or null. */
    public synchronized String currentCall(String uid) {
        Store.User u = store.user(uid);
        return u == null ? null : calls.currentGid(u);
    }

    /** Stores a file as an upload would; returns its download url. */
    public synchronized String putFile(String saveKey, byte[] data) {
        return url() + media.store(saveKey, data);
    }

    /** The content of a stored file (path as in its url, e.g. "/files/image/10001/a.jpg"), or null. */
    public synchronized byte[] file(String path) {
        return media.file(path);
    }

    /** Adds a video to the user's album (as code 156 would); returns its id. */
    public synchronized String addVideo(String uid, String url, String thumbUrl, boolean isPrivate) {
        Store.User u = store.user(uid);
        return u == null ? null : media.addVideo(u, url, thumbUrl, isPrivate ? "1" : "2").vid;
    }

    /** The key the UpYun form signatures are checked with (default: the app's "YOUR_UPYUN_API_KEY"). */
    public synchronized void setUploadKey(String key) {
        media.setUploadKey(key);
    }

    /** Makes code 197 offer version (newer than the app's) with its download url. */
    public synchronized void publishVersion(String version, String downloadUrl) {
        media.publishVersion(version, downloadUrl);
    }

    /** Whether the user's app last reported being in the foreground (code 108). */
    public synchronized boolean isForeground(String uid) {
        Store.User u = store.user(uid);
        return u != null && u.foreground;
    }

    public synchronized boolean isConnected(String uid) {
        List<WebSocket> list = sockets.get(uid);
        return list != null && !list.isEmpty();
    }

    /** "METHOD path code errcode" of each request served, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    /** Runs the server by itself: prints its base address and serves until killed. */
    public static void main(String[] args) throws Exception {
        Backend b = new Backend();
        b.start();
        System.out.println(b.url());
        Thread.currentThread().join();
    }

    // ---- plumbing ----

    void on(int code, Handler h) {
        routes.put(code, new Route(h, true));
    }

    void onPublic(int code, Handler h) {
        routes.put(code, new Route(h, false));
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", "0");
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = ok();
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject fail(String errcode, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        JsonObject d = new JsonObject();
        d.addProperty("code", errcode);
        d.addProperty("msg", msg);
        o.add("errdata", d);
        o.addProperty("msg", msg);
        return o;
    }

    private MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath() == null ? "/" : request.getPath();
        HttpUrl url = HttpUrl.parse("http://127.0.0.1" + path);
        String p = url == null ? path : url.encodedPath();
        try {
            if (p.equals("/ws")) {
                return openSocket(url.queryParameter("uid"), url.queryParameter("token"));
            }
            if (p.startsWith("/api/") && "POST".equals(request.getMethod())) {
                return json(api(p.substring(5), request));
            }
            if (p.equals("/upload") || p.startsWith("/upload/")) {
                synchronized (this) {
                    JsonObject reply = media.upload(p, request);
                    log.add(request.getMethod() + " " + p + " 1 " + reply.get("errcode").getAsString());
                    return json(reply);
                }
            }
            if ("GET".equals(request.getMethod())) {
                byte[] data;
                synchronized (this) {
                    data = media.file(p);
                    log.add("GET " + p + " - " + (data == null ? "404" : "0"));
                }
                if (data == null) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setResponseCode(200)
                        .setHeader("Content-Type", "application/octet-stream")
                        .setBody(new okio.Buffer().write(data));
            }
            return new MockResponse().setResponseCode(404);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private synchronized JsonObject api(String codeText, RecordedRequest request) {
        int code;
        try {
            code = Integer.parseInt(codeText);
        } catch (NumberFormatException e) {
            return fail(E_UNKNOWN, "unknown command " + codeText);
        }
        JsonObject body;
        try {
            JsonElement e = JsonParser.parseString(request.getBody().readString(StandardCharsets.UTF_8));
            body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        Route route = routes.get(code);
        JsonObject reply;
        Store.User me = store.signedIn(request.getHeader("uid"), request.getHeader("token"));
        if (route == null) {
            reply = fail(E_UNKNOWN, "unknown command " + code);
        } else if (route.needsSession && me == null) {
            reply = fail(E_SESSION, "not signed in");
        } else {
            if (me != null) {
                String lang = request.getHeader("language");
                if (lang != null && !lang.isEmpty()) {
                    me.language = lang;
                }
            }
            reply = route.handler.handle(new Req(code, body, me, request.getHeader("token")));
        }
        log.add("POST /api/" + code + " " + code + " " + reply.get("errcode").getAsString());
        return reply;
    }

    private static MockResponse json(JsonObject o) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(o.toString());
    }

    private synchronized MockResponse openSocket(final String uid, String token) {
        Store.User u = store.signedIn(uid, token);
        if (u == null) {
            return new MockResponse().setResponseCode(401);
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                List<String> queued;
                synchronized (Backend.this) {
                    sockets.computeIfAbsent(uid, k -> new ArrayList<>()).add(webSocket);
                    queued = pending.remove(uid);
                }
                if (queued != null) {
                    for (String text : queued) {
                        webSocket.send(text);
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                closed(uid, webSocket);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                closed(uid, webSocket);
            }
        });
    }

    /** The notices still queued for the user (not connected when they were sent), oldest first; the queue is emptied. */
    synchronized JsonArray takePending(String uid) {
        JsonArray a = new JsonArray();
        List<String> queued = pending.remove(uid);
        if (queued != null) {
            for (String text : queued) {
                a.add(JsonParser.parseString(text));
            }
        }
        return a;
    }

    private synchronized void closed(String uid, WebSocket ws) {
        List<WebSocket> list = sockets.get(uid);
        if (list != null) {
            list.remove(ws);
        }
    }
}
