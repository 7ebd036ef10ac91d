/*
 * Runs the one-to-one chat on top of a SQLite table: every sent, received, call and notification
 * message is inserted as a row holding its JSON, and the open conversation also keeps an in-memory
 * list that screens read. startSession sets the peer and listener that the send, load and clear
 * methods use, and stopSession or release drop them. Media messages are stored and shown at once,
 * their files then go to FileUploadManager, and onFileUploadEvent fills in the urls and sends
 * them. Send replies (113) come back on the network thread and are passed to the main thread,
 * where only those for the open peer reach the listener.
 */
package com.brarano.app.logic.videogame;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.R;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.FileUploadManager;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.data.protocol.chat.ChatModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.logic.videogame.model.VideoSender;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.session.ChatDbProvider;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * The one-to-one chat: the open conversation (startSession .. stopSession) with its history, the
 * messages sent (113; media are uploaded first) and received, and the local store of all
 * messages in the chat database (table ChatRecord, one row per message as JSON, keyed by the
 * peer and the chat type). Notifications (peer "") are kept in the same table.
 */
public class CallManager extends BaseManager {
    /**
     * Built on the first getSingleton and registered with EventBus there, so upload events reach
     * onFileUploadEvent from then on.
     */
    private static CallManager instance;

    /**
     * Rows per history page in loadLocalMessages.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Peer id under which notifications are stored; loadSessions leaves these rows out of the
     * conversation list.
     */
    static final String NOTIFY_PEER = "";

    /**
     * Delivers load results in a later main-thread message rather than inside the caller.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * Opened lazily by db(); closed and nulled by release.
     */
    private SQLiteDatabase db;

    /**
     * The open conversation; while it is null most chat methods return without doing anything.
     */
    private ChatSession session;
    private VideoMessageManager.VideoMessageListener listener;
    private VideoMessageManager.Listener messageListener;
    /**
     * History of the open chat, oldest first; null until loaded.
     */
    private List<ChatMessage> messages;
    /**
     * Guards loadLocalMessages so the first page loads only once per session.
     */
    private boolean historyLoaded;
    /**
     * Messages waiting for their files to upload, by local path.
     */
    private final HashMap<String, PendingMessage> pending = new HashMap<>();

    private CallManager() {
    }

    public static synchronized CallManager getSingleton() {
        if (instance == null) {
            instance = new CallManager();
            EventBus.getDefault().register(instance);
        }
        return instance;
    }

    // the chat database

    private synchronized SQLiteDatabase db() {
        // db() and release share the instance lock, so opening and closing the handle do not
        // interleave.
        if (db == null) {
            db = SQLiteDatabase.openOrCreateDatabase(
                    MeowApp.getAppContext().getDatabasePath(ChatDbProvider.databaseName), null);
            // on the handle itself: a file opened anew (after release) may not have the table yet
            db.execSQL("CREATE TABLE IF NOT EXISTS ChatRecord ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, peerId TEXT, peerName TEXT, peerPhoto TEXT, "
                    + "peerCountry TEXT, chatType INTEGER, msgId TEXT, msgTime TEXT, videoUrl TEXT, "
                    + "unread INTEGER DEFAULT 0, json TEXT)");
        }
        return db;
    }

    /**
     * Value kept in the videoUrl column for lookups: the media's video url if present, else resUrl
     * for types 4 and 12 (the two video kinds), else null.
     */
    private static String videoUrlOf(ChatMessage msg) {
        ChatMessage.MediaInfo media = msg.getMedia();
        if (media != null && !StringUtils.isEmpty(media.videoUrl)) {
            return media.videoUrl;
        }
        return msg.getType() == 4 || msg.getType() == 12 ? msg.getResUrl() : null;
    }

    private void insert(String peerId, String peerName, String peerPhoto, String peerCountry, int chatType,
                        ChatMessage msg, boolean unread) {
        // The peer columns are repeated on each row so loadSessions can read them from a peer's
        // last row alone.
        ContentValues values = new ContentValues();
        values.put("peerId", peerId);
        values.put("peerName", peerName);
        values.put("peerPhoto", peerPhoto);
        values.put("peerCountry", peerCountry);
        values.put("chatType", chatType);
        values.put("msgId", msg.getMsgId());
        values.put("msgTime", msg.getMsgTime());
        values.put("videoUrl", videoUrlOf(msg));
        // Stored as 0 or 1 so SUM(unread) in loadSessions counts unread rows.
        values.put("unread", unread ? 1 : 0);
        values.put("json", gson.toJson(msg));
        db().insert("ChatRecord", null, values);
    }

    /**
     * Rewrites only videoUrl and json, matched by msgId; peer, chat type and unread stay as
     * inserted.
     */
    private void update(ChatMessage msg) {
        ContentValues values = new ContentValues();
        values.put("videoUrl", videoUrlOf(msg));
        values.put("json", gson.toJson(msg));
        db().update("ChatRecord", values, "msgId = ?", new String[]{msg.getMsgId()});
        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                // Replaces every in-memory entry with the same msgId so the open chat shows the
                // new state; a message with a null msgId replaces nothing.
                if (msg.getMsgId() != null && msg.getMsgId().equals(messages.get(i).getMsgId())) {
                    messages.set(i, msg);
                }
            }
        }
    }

    /**
     * Messages of the query, oldest first.
     */
    private List<ChatMessage> query(String selection, String[] args, String limit) {
        List<ChatMessage> list = new ArrayList<>();
        // Newest rows first so that a limit takes the latest messages; the loop then reverses
        // them.
        Cursor cursor = db().query("ChatRecord", new String[]{"json"}, selection, args, null, null, "id DESC", limit);
        try {
            while (cursor.moveToNext()) {
                // Rows whose JSON parses to null are skipped.
                ChatMessage msg = gson.fromJson(cursor.getString(0), ChatMessage.class);
                if (msg != null) {
                    // Prepending turns the descending rows into oldest-first order. Example: ids
                    // 9, 8, 7 are read in that order and end as 7, 8, 9.
                    list.add(0, msg);
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The conversations, latest first: the peer of each, its last message and unread count.
     */
    List<ChatSession> loadSessions() {
        List<ChatSession> sessions = new ArrayList<>();
        // The inner query picks each peer's highest id and sums its unread flags; the join fetches
        // that last row's peer columns and JSON. Rows of all chat types of a peer are counted
        // together.
        Cursor cursor = db().rawQuery("SELECT r.peerId, r.peerName, r.peerPhoto, r.peerCountry, r.json, u.cnt "
                + "FROM ChatRecord r JOIN (SELECT MAX(id) AS last, SUM(unread) AS cnt FROM ChatRecord "
                + "WHERE peerId <> ? GROUP BY peerId) u ON r.id = u.last ORDER BY r.id DESC", new String[]{NOTIFY_PEER});
        try {
            while (cursor.moveToNext()) {
                ChatSession s = new ChatSession();
                s.setUserId(cursor.getString(0));
                s.setName(cursor.getString(1));
                s.setPhotoId(cursor.getString(2));
                s.setCountryName(cursor.getString(3));
                ChatMessage last = gson.fromJson(cursor.getString(4), ChatMessage.class);
                if (last != null) {
                    s.setLastChatText(last.getContent());
                    // Narrowed to a byte for the session model.
                    s.setLastMsgType((byte) last.getType());
                    s.setDate(last.getMsgTime());
                }
                s.setUnreadNumber(cursor.getInt(5));
                sessions.add(s);
            }
        } finally {
            cursor.close();
        }
        return sessions;
    }

    /**
     * Clears unread on every row of the peer, across all chat types.
     */
    void markRead(String peerId) {
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        db().update("ChatRecord", values, "peerId = ?", new String[]{peerId});
    }

    // notifications (DynamicManager)

    void saveNotify(ChatMessage msg) {
        // Notifications are stored unread, with their message type as chatType so they can be read
        // and counted per type.
        insert(NOTIFY_PEER, null, null, null, msg.getType(), msg, true);
    }

    List<ChatMessage> loadNotify(int type) {
        return query("peerId = ? AND chatType = ?", new String[]{NOTIFY_PEER, String.valueOf(type)}, null);
    }

    /**
     * A negative type counts unread notifications of all types; otherwise only those of that type.
     */
    int countUnreadNotify(int type) {
        String sql = "SELECT COUNT(*) FROM ChatRecord WHERE peerId = ? AND unread = 1"
                + (type < 0 ? "" : " AND chatType = ?");
        String[] args = type < 0 ? new String[]{NOTIFY_PEER} : new String[]{NOTIFY_PEER, String.valueOf(type)};
        Cursor cursor = db().rawQuery(sql, args);
        try {
            // COUNT(*) yields one row; the 0 only covers an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    // the open chat

    private String peerId() {
        return session != null ? session.getUserId() : null;
    }

    private int chatType() {
        // 0 when no screen is attached.
        return listener != null ? listener.getChatType() : 0;
    }

    /**
     * Resets the history so the next loadLocalMessages reads the new peer's latest page.
     */
    public void startSession(ChatSession chatSession, VideoMessageManager.VideoMessageListener l) {
        session = chatSession;
        listener = l;
        messages = null;
        historyLoaded = false;
    }

    public void stopSession() {
        session = null;
        listener = null;
        messages = null;
        historyLoaded = false;
    }

    /**
     * Returns the list this manager keeps and changes, null until a load or a new message creates
     * it.
     */
    public List<ChatMessage> getLocalHistoryMessages(int chatType) {
        return messages;
    }

    /**
     * Loads the latest page of the history (more = false, once per session) or the page before
     * the loaded ones (more = true). The screen hears of it after the current frame.
     */
    public void loadLocalMessages(int chatType, boolean more) {
        String peer = peerId();
        // Without an open chat nothing loads; a repeated first load in the same session is
        // ignored, while more = true always reads.
        if (peer == null || (!more && historyLoaded)) {
            return;
        }
        historyLoaded = true;
        // The offset counts what is already in memory. Example: with 20 messages loaded, more =
        // true gives the limit 20,20, rows 21 to 40 counted from the newest, which go in front of
        // the list.
        int offset = more && messages != null ? messages.size() : 0;
        List<ChatMessage> page = query("peerId = ? AND chatType = ?", new String[]{peer, String.valueOf(chatType)},
                offset + "," + PAGE_SIZE);
        // A first load replaces the list, dropping messages added to it before.
        if (messages == null || !more) {
            messages = new ArrayList<>();
        }
        messages.addAll(0, page);
        // Taken now, so the posted runnable reports the state of this load.
        final boolean empty = messages.isEmpty();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The session may have stopped before the runnable runs.
                if (listener == null) {
                    return;
                }
                if (empty) {
                    listener.onDataEmpty("local");
                } else {
                    listener.onMessageUpdate(null);
                }
            }
        });
    }

    /**
     * Own profile for outgoing messages: the call's self user, else the stored profile; the uid
     * always comes from the app, so only the other fields can stay empty.
     */
    private VideoSender selfSender() {
        AnchorProfile self = VideoGameManager.getSingleton().getSelfUser();
        if (self == null) {
            self = UserProfileManager.getSingleton().getCurrentProfile();
        }
        VideoSender sender = new VideoSender();
        sender.userId = MeowApp.getInstance().getUid();
        if (self != null) {
            sender.nickname = self.getNickName();
            sender.avatarId = self.getHeadImg();
            sender.vipStatus = self.getVipStatus();
            sender.countryName = self.getCountryName();
            sender.gender = self.getGender();
        }
        return sender;
    }

    private static VideoSender senderOf(AnchorProfile user) {
        VideoSender sender = new VideoSender();
        sender.userId = user.getUserId();
        sender.nickname = user.getNickName();
        sender.avatarId = user.getHeadImg();
        sender.vipStatus = user.getVipStatus();
        sender.countryName = user.getCountryName();
        sender.gender = user.getGender();
        return sender;
    }

    /**
     * Each message gets a random UUID as msgId, which update, deleteCache and the upload flow
     * later match on, and the local time in milliseconds as a string.
     */
    private JsonObject newMessage(int type, String content, VideoSender sender) {
        JsonObject o = new JsonObject();
        o.addProperty("msgId", UUID.randomUUID().toString());
        o.addProperty("type", type);
        o.addProperty("content", content);
        o.addProperty("msgTime", String.valueOf(System.currentTimeMillis()));
        o.add("sender", gson.toJsonTree(sender));
        return o;
    }

    private static JsonObject media(String thumbnailUrl, String videoUrl, String localThumbnailUrl) {
        JsonObject m = new JsonObject();
        m.addProperty("thumbnailUrl", thumbnailUrl);
        m.addProperty("videoUrl", videoUrl);
        m.addProperty("localThumbnailUrl", localThumbnailUrl);
        return m;
    }

    /**
     * Stores a message of the open chat, shows it and, when send, sends it.
     */
    private ChatMessage addToChat(JsonObject o, boolean send, String translateId) {
        // Without an open chat the message is built but neither stored, shown nor sent.
        final ChatMessage msg = gson.fromJson(o, ChatMessage.class);
        String peer = peerId();
        if (peer == null) {
            return msg;
        }
        // stored in list 3, the one the chat screen loads and clears (received messages too)
        insert(peer, session.getName(), session.getPhotoId(), session.getCountryName(), 3, msg, false);
        // A message before the first history load starts the list, which a later first load then
        // replaces.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(msg);
        // Media messages pass false here and are sent from onFileUploadEvent once their urls are
        // known.
        if (send) {
            send(msg, translateId);
        }
        MessageManager.getInstance().onHistoryChanged();
        if (listener != null) {
            listener.onMessageUpdate(msg);
        }
        return msg;
    }

    private void send(ChatMessage msg, String translateId) {
        String peer = peerId();
        if (peer == null) {
            return;
        }
        // Sent with the session's chat type, 0 without a listener, while addToChat stores the row
        // under 3.
        NetworkClient.getInstance().request(new ChatModels.SendMessageRequest(peer, chatType(), msg, translateId), this);
        AppConfig.incrementSendMsgCount();
    }

    public void sendTextMessage(String content, String translateId, String translateContent) {
        // An empty text is neither stored nor sent.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        JsonObject o = newMessage(1, content, selfSender());
        o.addProperty("translateContent", translateContent);
        addToChat(o, true, translateId);
    }

    /**
     * A tip line in the chat with uid; kept on this device only.
     */
    public void sendTipMessage(String text, String uid) {
        // Only for the open chat; a tip for another uid is dropped.
        if (uid != null && uid.equals(peerId())) {
            addToChat(newMessage(0, text, selfSender()), false, null);
        }
    }

    public void sendWarnMessage(String text, String uid) {
        sendTipMessage(text, uid);
    }

    /**
     * A call step sent to uid as a chat message (type 11) that carries it in
     * extra_params_video_game, e.g. the rating of a call ("vgNotice" "rating", "score").
     */
    public void sendGameNotice(String uid, HashMap<String, String> params) {
        // Neither stored nor shown; sent with chat type 3 to uid whether or not its chat is open,
        // and the 113 reply reaches the listener only if uid is the open peer.
        ChatMessage msg = gson.fromJson(newMessage(11, null, selfSender()), ChatMessage.class);
        msg.extra_params_video_game = params;
        NetworkClient.getInstance().request(new ChatModels.SendMessageRequest(uid, 3, msg, null), this);
    }

    public void sendImageMessage(String thumbPath, String path, int chatType) {
        if (peerId() == null) {
            return;
        }
        JsonObject o = newMessage(2, "", selfSender());
        JsonArray medias = new JsonArray();
        // Shown at once from the local thumbnail; the urls are filled in after the upload.
        medias.add(media(null, null, thumbPath));
        o.add("medias", medias);
        addToChat(o, false, null);
        // The thumbnail and the full image are both uploaded as file type 1.
        upload(new PendingMessage(o, thumbPath, path, (byte) 1));
    }

    /**
     * A video (private = a private video, type 12). uploaded "1": thumb and video are urls already
     * (a video of the own album), else local files that are uploaded first.
     */
    public void sendVideoMessage(String thumb, String video, int chatType, boolean isPrivate, String uploaded) {
        if (peerId() == null) {
            return;
        }
        JsonObject o = newMessage(isPrivate ? 12 : 4, "", selfSender());
        JsonArray medias = new JsonArray();
        // Already uploaded: sent at once with the given urls and no pending entry.
        if ("1".equals(uploaded)) {
            o.addProperty("thumbnailUrl", thumb);
            o.addProperty("resUrl", video);
            medias.add(media(thumb, video, null));
            o.add("medias", medias);
            addToChat(o, true, null);
            return;
        }
        medias.add(media(null, null, thumb));
        o.add("medias", medias);
        addToChat(o, false, null);
        // File type 3 for the video; the thumbnail goes as type 1.
        upload(new PendingMessage(o, thumb, video, (byte) 3));
    }

    /**
     * A voice message; its content is the length in seconds.
     */
    public void sendVoiceMessage(String path) {
        if (peerId() == null) {
            return;
        }
        int seconds = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (StringUtils.isNumeric(duration)) {
                // The duration is in milliseconds, rounded to whole seconds with 1 as the minimum.
                // Example: 2400 ms gives 2 and 300 ms gives 1; a missing or non-numeric value
                // leaves 0.
                seconds = (int) Math.max(1, Math.round(Long.parseLong(duration) / 1000.0));
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            // Released in its own try so a release error does not escape after the length is
            // known.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        JsonObject o = newMessage(3, String.valueOf(seconds), selfSender());
        // resUrl is the local path until the upload replaces it with the server url.
        o.addProperty("resUrl", path);
        addToChat(o, false, null);
        // No thumbnail, so the message is sent as soon as the audio url arrives.
        upload(new PendingMessage(o, null, path, (byte) 1));
    }

    private void upload(PendingMessage p) {
        // Peer and chat type are captured now, so the message still goes to the right peer if the
        // chat closes before the upload ends.
        p.peerId = peerId();
        p.chatType = chatType();
        if (p.thumbPath != null) {
            // Both paths map to the same entry, so either upload event finds it.
            pending.put(p.thumbPath, p);
            FileUploadManager.getInstance().upload((byte) 1, p.thumbPath);
        }
        pending.put(p.filePath, p);
        FileUploadManager.getInstance().upload(p.fileType, p.filePath);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadEvent(FileUploadManager.FileUploadEvent event) {
        // Removing by path handles each path's event once; events for files this manager did not
        // start are ignored.
        PendingMessage p = event == null ? null : pending.remove(event.getPath());
        if (p == null) {
            return;
        }
        // An empty url means the upload failed; both keys are dropped so the other file's event is
        // ignored too.
        if (StringUtils.isEmpty(event.getUrl())) {
            // the message stays on this device only
            if (p.thumbPath != null) {
                pending.remove(p.thumbPath);
            }
            pending.remove(p.filePath);
            if (listener != null) {
                listener.onRequestFailed(1, event.getPath());
            }
            return;
        }
        if (event.getPath().equals(p.thumbPath)) {
            p.thumbUrl = event.getUrl();
        } else {
            p.fileUrl = event.getUrl();
        }
        // Waits for the file url, and for the thumbnail url when a thumbnail was uploaded.
        // Example: for an image the thumbnail event alone returns here and the file event then
        // completes it.
        if (p.fileUrl == null || (p.thumbPath != null && p.thumbUrl == null)) {
            return;
        }
        JsonObject o = p.json;
        o.addProperty("resUrl", p.fileUrl);
        if (p.thumbUrl != null) {
            o.addProperty("thumbnailUrl", p.thumbUrl);
            JsonArray medias = new JsonArray();
            // The media's videoUrl is set only for videos (type 3), which makes their rows
            // findable by videoUrl.
            medias.add(media(p.thumbUrl, p.fileType == 3 ? p.fileUrl : null, p.thumbPath));
            o.add("medias", medias);
        }
        ChatMessage msg = gson.fromJson(o, ChatMessage.class);
        // The stored row and the in-memory entry get the server urls before the message is sent.
        update(msg);
        NetworkClient.getInstance().request(new ChatModels.SendMessageRequest(p.peerId, p.chatType, msg, null), this);
        AppConfig.incrementSendMsgCount();
        if (listener != null) {
            listener.onMessagesRefresh();
        }
    }

    /**
     * Deletes by msgId in the table and by identity or msgId in memory.
     */
    public void deleteCache(int chatType, ChatMessage msg) {
        if (msg == null) {
            return;
        }
        db().delete("ChatRecord", "msgId = ?", new String[]{msg.getMsgId()});
        if (messages != null) {
            Iterator<ChatMessage> it = messages.iterator();
            while (it.hasNext()) {
                ChatMessage m = it.next();
                if (m == msg || (m.getMsgId() != null && m.getMsgId().equals(msg.getMsgId()))) {
                    it.remove();
                }
            }
        }
        MessageManager.getInstance().onHistoryChanged();
    }

    /**
     * Deletes the whole history of the open chat.
     */
    public void clear(int chatType) {
        String peer = peerId();
        if (peer == null) {
            return;
        }
        // Only the peer's rows of the given chat type are deleted.
        db().delete("ChatRecord", "peerId = ? AND chatType = ?", new String[]{peer, String.valueOf(chatType)});
        // An empty list, not null, so messages added afterwards are appended and shown.
        messages = new ArrayList<>();
        MessageManager.getInstance().onHistoryChanged();
        if (listener != null) {
            listener.onMessagesRefresh();
        }
    }

    public void startPlayAudioMessage(ChatMessage msg) {
        if (msg != null) {
            // Asking to play the message that is playing stops it instead.
            AudioPlayerManager.startPlayback(msg.getResUrl());
        }
    }

    public void setMessageListener(VideoMessageManager.Listener l) {
        messageListener = l;
    }

    /**
     * Looks up the stored message of a video; the answer goes to the message listener.
     */
    public void getMessageByVideoUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // The limit 1 with newest-first order returns the latest message with that url.
        List<ChatMessage> found = query("videoUrl = ?", new String[]{url}, "1");
        final ChatMessage msg = found.isEmpty() ? null : found.get(0);
        // Answered through mainHandler even when nothing is found, with null.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (messageListener != null) {
                    messageListener.onMessageLoaded(msg);
                }
            }
        });
    }

    /**
     * The private video at url was kept in the own album.
     */
    public void updateMessageSave(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // Each stored message with the url gets hasSavedPrivateVideo set through its JSON tree and
        // is rewritten by update.
        for (ChatMessage msg : query("videoUrl = ?", new String[]{url}, null)) {
            JsonObject o = gson.toJsonTree(msg).getAsJsonObject();
            o.addProperty("hasSavedPrivateVideo", true);
            update(gson.fromJson(o, ChatMessage.class));
        }
    }

    // calls: a call line in the chat with the other user

    /**
     * A call from host was not answered here.
     */
    public void startCall(AnchorProfile host) {
        // The other user is the sender of this call line.
        addCallMessage(host, senderOf(host));
    }

    /**
     * The call with host ended.
     */
    public void stopCall(AnchorProfile host) {
        // The own user is the sender of this call line.
        addCallMessage(host, selfSender());
    }

    private void addCallMessage(AnchorProfile host, VideoSender sender) {
        if (host == null || StringUtils.isEmpty(host.getUserId())) {
            return;
        }
        final ChatMessage msg = gson.fromJson(newMessage(11, ResourceUtils.getString(R.string.item_type_video_call), sender),
                ChatMessage.class);
        // Stored as read in the host's chat, even when that chat is not open.
        insert(host.getUserId(), host.getNickName(), host.getHeadImg(), host.getCountryName(), 3, msg, false);
        // Shown only if the host's chat is open and its history list exists.
        if (host.getUserId().equals(peerId()) && messages != null) {
            messages.add(msg);
            if (listener != null) {
                listener.onMessageUpdate(msg);
            }
        }
        MessageManager.getInstance().onHistoryChanged();
    }

    // received messages (MessageManager)

    /**
     * Stores a message from another user; one of the open chat is shown at once.
     */
    void onMessageReceived(ChatMessage msg) {
        VideoSender sender = msg.getSender();
        if (sender == null || StringUtils.isEmpty(sender.userId)) {
            return;
        }
        boolean open = sender.userId.equals(peerId());
        // Stored unread unless its chat is open.
        insert(sender.userId, sender.nickname, sender.avatarId, sender.countryName, 3, msg, !open);
        if (open && messages != null) {
            messages.add(msg);
            if (listener != null) {
                listener.onMessageUpdate(msg);
            }
        }
    }

    /**
     * On logout.
     */
    public synchronized void release() {
        // After the close, the next db() call opens a new handle.
        stopSession();
        messageListener = null;
        pending.clear();
        if (db != null) {
            db.close();
            db = null;
        }
    }

    @Override
    public void onAsynThread(Message msg) {
        // Only send replies go on; other codes stop here.
        if (msg.what == 113) {
            sendToMainThread(msg);
        }
    }

    @Override
    public void onMainThread(Message msg) {
        if (msg.what != 113) {
            return;
        }
        Bundle data = msg.getData();
        // A missing bundle counts as a failure.
        int result = data == null ? 1 : data.getInt("result");
        ChatModels.SendMessageRequest request = (ChatModels.SendMessageRequest) data.getSerializable("req");
        BaseResponse response = (BaseResponse) data.getSerializable("resp");
        // Replies for a peer other than the open one, or with no screen attached, are dropped.
        if (listener == null || request == null || peerId() == null || !peerId().equals(request.getTo())) {
            return;
        }
        if (result == 0) {
            listener.onMessageSent(0, request.getMessage(), null);
        } else {
            // The error code is null when no response came back.
            listener.onRequestFailed(113, response != null ? response.getErrcode() : null);
        }
    }

    /**
     * Sending state of one media message from the upload start to its last upload event.
     */
    private static class PendingMessage {
        final JsonObject json;
        final String thumbPath;
        final String filePath;
        final byte fileType;
        String peerId;
        int chatType;
        String thumbUrl;
        /**
         * Filled by onFileUploadEvent; the message is sent once fileUrl and, when thumbPath is
         * set, thumbUrl are both non-null.
         */
        String fileUrl;

        PendingMessage(JsonObject json, String thumbPath, String filePath, byte fileType) {
            this.json = json;
            this.thumbPath = thumbPath;
            this.filePath = filePath;
            this.fileType = fileType;
        }
    }
}
