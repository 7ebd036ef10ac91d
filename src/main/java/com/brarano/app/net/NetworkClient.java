package com.brarano.app.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brarano.app.callback.ResponseCallback;
import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.data.protocol.CallNoticeResponse;
import com.brarano.app.data.protocol.UploadFileRequest;
import com.brarano.app.data.protocol.host.HostListRequest;
import com.brarano.app.data.protocol.videogame.CallCheckResponse;
import com.brarano.app.data.protocol.videogame.CardAddResponse;
import com.brarano.app.data.protocol.videogame.CardCountResponse;
import com.brarano.app.data.protocol.videogame.HostListResponse;
import com.brarano.app.logic.videogame.HostRankManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The app's one client to its backend: JSON over HTTP (OkHttp + Gson) plus a websocket for the
 * server's notices.
 *
 * Wire format (a stand-in server implements exactly this):
 * <ul>
 * <li>Base address: AppConfig.getServerUrl() (a setting; its default is the string resource
 * "server_url"), e.g. "http://host:port"; a trailing slash is dropped.</li>
 * <li>Request: POST &lt;base&gt;/api/&lt;code&gt;, where code = request.getCode() (the command code,
 * table below). Content-Type application/json; the body is the request
 * object as Gson writes it (field name = JSON key). Headers: "uid" (AppConfig.getUid()), "token"
 * (AppConfig.getAccessToken()), "deviceId" (AppConfig.getDeviceId()), "language"
 * (AppConfig.getLanguageCode()).</li>
 * <li>Reply: the response object as a JSON object (at least {}), parsed into
 * request.getResponseClass(). Envelope:
 * {"errcode": "0", "errdata": {...}, "data": ..., plus the response's own fields}. The reply is a
 * success (Bundle "result" = 0) only when the HTTP status is 200 and errcode is absent, "" or "0";
 * any other status or errcode, an unparsable body or an unreachable server gives result 1. A
 * parsed body is attached as "resp" even on failure.</li>
 * <li>Websocket: &lt;base with scheme ws/wss&gt;/ws?uid=..&amp;token=.. , opened once a token is
 * stored. Every text frame is one JSON object: an int "what" (the command code) plus the fields of
 * that code's response object, e.g. {"what":131,"errcode":"0","data":{GameRoomInfo}}. It is
 * delivered like a reply, with no "req", and with the raw frame text under "json". After the
 * socket comes back from a drop the client posts what = 132 to VideoGameManager.</li>
 * <li>Upload (uploadFile): multipart POST to &lt;base&gt;/upload/&lt;BUCKET&gt; with the
 * UpYun form fields "policy" (Base64 of {"bucket","save-key","expiration"}), "signature"
 * (md5 hex of policy + "&amp;" + API_KEY) and "file"; without upyun, &lt;base&gt;/upload with
 * "save-key" and "file". The reply is an UploadFileResponse, delivered as what = 1.</li>
 * <li>download(url): a plain GET of the given absolute url.</li>
 * </ul>
 *
 * Delivery: each reply becomes a fresh Message (what = code, arg1 = HTTP status, data Bundle with
 * "result", "req", "resp") and goes to onAsynThread of the requester, of VideoGameManager (which keeps
 * its own list of codes), of HostRankManager for host list replies (134) and of the handlers
 * subscribed to that code, each once, on the network thread.
 *
 * Codes (request -> response): 1 UploadFileRequest; 81 RoomStatusRequest; 83 GenderRequest;
 * 84 UserDetailRequest and 107 TargetUserRequest -> UserProfileResponse; 85 GameModels.CallRequest;
 * 86 notice CallCheckResponse; 87 GameTypeRequest; 88 CardUseRequest; 89 CardConsumeRequest;
 * 90 CallRejectRequest; 91 GameEndRequest; 92 AnchorAuthRequest; 93 AnchorAuthSubmitRequest;
 * 94 LiveStateRequest; 95 CallStatusRequest; 96 ReportRequest; 100 CardAddRequest (also a notice);
 * 101 notice CardCountResponse; 104 CardListRequest; 105 SelfInfoRequest; 106 VcrUrlRequest;
 * 108 OnlineStatusRequest; 109 BroadcastRequest; 110 PriceRequest; 111 UserLevel.CardConfigRequest;
 * 112 GameConfigRequest; 116 WithdrawAccountRequest; 118 TaskModel.TaskListRequest;
 * 119 TaskCompleteRequest; 120 InviteMessages.InviteInfoRequest; 121 InviteCodeRequest;
 * 122 WithdrawRequest; 126 RankListRequest; 130 search result (videogame.HostListResponse);
 * 131 HostStatusRequest (also a notice) -> CallNoticeResponse; 132 websocket reconnected (local);
 * 134 host.HostListRequest and RecommendListRequest; 135 ContactOpRequest; 136 LikeStatusRequest;
 * 137 DeleteContactsRequest; 138 GetContactsRequest; 174 host.RankRequest; 179 LanguageRequest;
 * 181 CallStartRequest; 182 CallJoinRequest; 183 PriceSwitchRequest; 184 GameDetailRequest;
 * 185 GameSettleRequest; 186 CurrentCallRequest; 187 notice: call failed; 188 CallStatusQueryRequest;
 * 191 AdCampaignRequest; 192 InviteRequest; 198 host.RankTypeRequest; 204 HostRotationRequest;
 * 207 host.TypeListRequest.
 */
public class NetworkClient {
    private static final String TAG = "OKHttpSingleThread";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Local code, posted straight to VideoGameManager after a reconnect. It never goes through
     * deliver.
     */
    private static final int CODE_WS_RECONNECTED = 132;

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile NetworkClient instance;

    private final OkHttpClient client;
    private final Gson gson = new Gson();
    /**
     * Used only to delay the socket reconnect. Replies are not delivered through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // code -> response class, learned from the requests sent and fixed for the server's notices
    private final Map<Integer, Class<? extends BaseResponse>> responseTypes = new HashMap<>();
    /**
     * Per code, each handler is listed at most once; guarded by its own lock, as deliver reads it
     * from network threads.
     */
    private final Map<Integer, List<ResponseCallback>> subscribers = new HashMap<>();
    private WebSocket socket;
    private boolean socketDropped = false;

    private NetworkClient() {
        // The 30 s ping makes a dead websocket fail, which reaches dropped() and a reconnect.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .pingInterval(30, TimeUnit.SECONDS)
                .build();
        // Notices come without a request, so their classes are preset. A request sent later with
        // the same code overwrites its entry.
        responseTypes.put(86, CallCheckResponse.class);
        responseTypes.put(100, CardAddResponse.class);
        responseTypes.put(101, CardCountResponse.class);
        responseTypes.put(130, HostListResponse.class);
        responseTypes.put(131, CallNoticeResponse.class);
    }

    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    /**
     * Lets a handler receive replies and notices of a code it does not request itself.
     */
    public void subscribe(int what, ResponseCallback cb) {
        synchronized (subscribers) {
            List<ResponseCallback> list = subscribers.get(what);
            if (list == null) {
                list = new ArrayList<>();
                subscribers.put(what, list);
            }
            // contains uses equals, so subscribing the same handler twice adds it once.
            if (!list.contains(cb)) {
                list.add(cb);
            }
        }
    }

    public void request(final BaseRequest req, final ResponseCallback cb) {
        final int what = req.getCode();
        synchronized (responseTypes) {
            // The latest request of a code decides how later frames of that code parse. 134 is
            // shared by two requests, so the last one sent wins.
            responseTypes.put(what, req.getResponseClass());
        }
        // Every request opens the socket if a token is stored and none is open.
        connectSocket();
        HttpUrl url = HttpUrl.parse(baseUrl() + "/api/" + what);
        if (url == null) {
            // An unparsable base address fails at once with HTTP code 0, delivered on the caller's
            // thread, not a network thread.
            deliver(what, 1, 0, req, null, null, cb);
            return;
        }
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, gson.toJson(req)));
        addHeaders(builder);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "request " + what + " failed: " + e);
                // Transport failure, cancellation included: result 1, arg1 0, no resp.
                deliver(what, 1, 0, req, null, null, cb);
            }

            @Override
            public void onResponse(Call call, Response response) {
                handleReply(what, req, req.getResponseClass(), response, cb);
            }
        });
    }

    /**
     * Feeds one websocket text frame (or the same text kept from a push) to the dispatcher.
     */
    public void receiveWSMessage(String json) {
        // Empty text, non-object JSON and unparsable frames are dropped without any delivery.
        if (StringUtils.isEmpty(json)) {
            return;
        }
        JsonObject obj;
        try {
            JsonElement el = new JsonParser().parse(json);
            if (!el.isJsonObject()) {
                return;
            }
            obj = el.getAsJsonObject();
        } catch (RuntimeException e) {
            Log.w(TAG, "bad frame: " + json);
            return;
        }
        if (!obj.has("what")) {
            Log.w(TAG, "frame without what: " + json);
            return;
        }
        int what = obj.get("what").getAsInt();
        Class<? extends BaseResponse> type;
        synchronized (responseTypes) {
            // A code never registered parses as a plain BaseResponse.
            type = responseTypes.get(what);
        }
        BaseResponse resp = null;
        try {
            resp = gson.fromJson(obj, type != null ? type : BaseResponse.class);
        } catch (RuntimeException e) {
            Log.w(TAG, "frame " + what + " not parsed: " + e);
        }
        // arg1 is 200 although no HTTP status exists. With no req or requester, only
        // VideoGameManager and the subscribers receive it.
        deliver(what, resp != null && isOk(resp) ? 0 : 1, 200, null, resp, json, null);
    }

    public void download(String url, Callback cb) {
        // No headers and no deliver: cb runs on an OkHttp thread. OkHttp rejects a malformed url
        // by throwing here.
        client.newCall(new Request.Builder().url(url).build()).enqueue(cb);
    }

    public void uploadFile(final UploadFileRequest req, final ResponseCallback cb) {
        final int what = req.getCode();
        File file = new File(req.getFileName());
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String path = "/upload";
        if (req.isUpyun()) {
            JsonObject p = new JsonObject();
            p.addProperty("bucket", req.getBUCKET());
            p.addProperty("save-key", req.getSAVE_KEY());
            // Expiration is in epoch seconds, ten minutes ahead: 1700000000 becomes 1700000600.
            p.addProperty("expiration", System.currentTimeMillis() / 1000 + 600);
            // NO_WRAP keeps the policy on one line. The signature is over exactly this string.
            String policy = Base64.encodeToString(p.toString().getBytes(), Base64.NO_WRAP);
            body.addFormDataPart("policy", policy);
            body.addFormDataPart("signature", md5(policy + "&" + req.getAPI_KEY()));
            path = path + "/" + req.getBUCKET();
        } else {
            body.addFormDataPart("save-key", req.getSAVE_KEY());
        }
        body.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        HttpUrl url = HttpUrl.parse(baseUrl() + path);
        if (url == null) {
            deliver(what, 1, 0, req, null, null, cb);
            return;
        }
        Request.Builder builder = new Request.Builder().url(url).post(body.build());
        addHeaders(builder);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(what, 1, 0, req, null, null, cb);
            }

            @Override
            public void onResponse(Call call, Response response) {
                handleReply(what, req, req.getResponseClass(), response, cb);
            }
        });
    }

    /**
     * On logout: cancels the calls in flight and closes the websocket.
     * The next request opens a new socket with the session stored then.
     */
    public void release() {
        // Cancelled calls still reach onFailure, so their requesters get result 1.
        client.dispatcher().cancelAll();
        synchronized (this) {
            if (socket != null) {
                socket.close(1000, "release");
            }
            // Cleared before the close callbacks arrive, so dropped() ignores this socket and no
            // reconnect is scheduled.
            socket = null;
            // Reset so the next socket's first open is not reported as a reconnect.
            socketDropped = false;
        }
    }

    private static String baseUrl() {
        String url = AppConfig.getServerUrl();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private void addHeaders(Request.Builder builder) {
        builder.header("uid", AppConfig.getUid())
                .header("token", AppConfig.getAccessToken())
                .header("deviceId", AppConfig.getDeviceId())
                .header("language", AppConfig.getLanguageCode());
    }

    private void handleReply(int what, BaseRequest req, Class<? extends BaseResponse> type,
                             Response response, ResponseCallback cb) {
        BaseResponse resp = null;
        int code = response.code();
        try {
            String text = response.body() != null ? response.body().string() : null;
            if (!StringUtils.isEmpty(text)) {
                resp = gson.fromJson(text, type);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "reply " + what + " not read: " + e);
        } finally {
            // Closed in finally so the connection is freed even when reading or parsing fails.
            response.close();
        }
        // A body parsed from a non-200 reply is still delivered as resp, but a 500 with errcode
        // "0" gives result 1.
        int result = code == 200 && resp != null && isOk(resp) ? 0 : 1;
        deliver(what, result, code, req, resp, null, cb);
    }

    private static boolean isOk(BaseResponse resp) {
        String err = resp.getErrcode();
        // Only absent, "" or "0" pass; "00" or " 0" count as errors.
        return err == null || err.length() == 0 || "0".equals(err);
    }

    private void deliver(int what, int result, int httpCode, BaseRequest req, BaseResponse resp,
                         String json, ResponseCallback requester) {
        // Order is requester, VideoGameManager, HostRankManager, subscribers. The contains checks
        // make each handler receive a reply once.
        List<ResponseCallback> targets = new ArrayList<>();
        if (requester != null) {
            targets.add(requester);
        }
        // VideoGameManager holds the call and game state and keeps its own list of the codes it takes.
        VideoGameManager vgm = VideoGameManager.getSingleton();
        if (!targets.contains(vgm)) {
            targets.add(vgm);
        }
        // The rank lists are filled from the host list replies too.
        if (req instanceof HostListRequest) {
            HostRankManager rank = HostRankManager.getSingleton();
            if (!targets.contains(rank)) {
                targets.add(rank);
            }
        }
        synchronized (subscribers) {
            List<ResponseCallback> list = subscribers.get(what);
            if (list != null) {
                for (ResponseCallback cb : list) {
                    if (!targets.contains(cb)) {
                        targets.add(cb);
                    }
                }
            }
        }
        for (ResponseCallback cb : targets) {
            // Each target gets its own Message and Bundle, so no handler sees another's changes.
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = httpCode;
            Bundle b = new Bundle();
            b.putInt("result", result);
            b.putSerializable("req", req);
            b.putSerializable("resp", (Serializable) resp);
            if (json != null) {
                b.putString("json", json);
            }
            msg.setData(b);
            // Runs on whatever thread delivers: an OkHttp callback, the socket reader, or the
            // caller for a bad address.
            cb.onAsynThread(msg);
        }
    }

    /**
     * Synchronized with dropped() and release(), which share socket and socketDropped.
     */
    private synchronized void connectSocket() {
        // Without a token no socket is opened. The next request tries again.
        if (socket != null || StringUtils.isEmpty(AppConfig.getAccessToken())) {
            return;
        }
        HttpUrl url = HttpUrl.parse(baseUrl() + "/ws");
        if (url == null) {
            return;
        }
        // addHeaders is not applied to the socket, so uid and token travel in the query.
        url = url.newBuilder()
                .addQueryParameter("uid", AppConfig.getUid())
                .addQueryParameter("token", AppConfig.getAccessToken())
                .build();
        socket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                boolean reconnected;
                synchronized (NetworkClient.this) {
                    // Only an open that follows a drop counts as a reconnect; the first open posts
                    // nothing.
                    reconnected = socketDropped;
                    socketDropped = false;
                }
                if (reconnected) {
                    Message msg = Message.obtain();
                    msg.what = CODE_WS_RECONNECTED;
                    VideoGameManager.getSingleton().sendToMainThread(msg);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                receiveWSMessage(text);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                dropped(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.w(TAG, "websocket failed: " + t);
                dropped(webSocket);
            }
        });
    }

    // A socket that drops by itself is opened again after 5 seconds; one closed by release() is not.
    private void dropped(WebSocket webSocket) {
        synchronized (this) {
            // Events of a socket already released or replaced are ignored.
            if (socket != webSocket) {
                return;
            }
            socket = null;
            socketDropped = true;
        }
        // If a request opened a socket meanwhile, connectSocket returns early. Without a token no
        // further retry is made until the next request.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectSocket();
            }
        }, 5000);
    }

    private static String md5(String text) {
        try {
            // MessageDigest returns signed bytes. x & 0xff gives 0..255, so -1 prints as "ff" and
            // the result is 32 lowercase hex chars.
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are both required on every Java platform, so this checked exception is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
