// Stand-in for the app's backend (a service, not rebuilt): MediaService, files, videos with their likes and comments, gifts, tags and the app version.
package com.brarano.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.RecordedRequest;

import static com.brarano.server.Backend.E_ARGS;
import static com.brarano.server.Backend.E_NOT_FOUND;
import static com.brarano.server.Backend.fail;
import static com.brarano.server.Backend.ok;

/**
 * Files (POST /upload[/bucket] multipart, GET /files/...), videos with their likes, views and
 * comments (159-162, 164, 169), gifts (146 shop, 147/150 send, 153 received, 154 notice), tags
 * (148/149) and the app version (197).
 */
final class MediaService {
    static final String E_GIFT_BALANCE = "050101";

    static final class Video {
        final String vid;
        final Store.User owner;
        final String url;
        final String thumb;
        final String albumType;   // "1" private, "2" public
        boolean inReview;         // uploaded by its owner (156) and not yet approved: shown to the owner only
        final long created = System.currentTimeMillis();
        final Set<String> buyers = new LinkedHashSet<>();
        final Set<String> likes = new LinkedHashSet<>();
        final Set<String> viewers = new LinkedHashSet<>();
        final List<JsonObject> comments = new ArrayList<>();
        int shares;

        Video(String vid, Store.User owner, String url, String thumb, String albumType) {
            this.vid = vid;
            this.owner = owner;
            this.url = url;
            this.thumb = thumb;
            this.albumType = albumType;
        }

        boolean isPrivate() {
            return "1".equals(albumType);
        }
    }

    private static final String[][] GIFTS = {
            // giftId, name, price (diamonds)
            {"1", "Rose", "1"},
            {"2", "Heart", "5"},
            {"3", "Cake", "10"},
            {"4", "Crown", "50"},
    };
    private static final String[][] TAGS = {
            {"Interests", "Music", "Travel", "Films", "Sport", "Cooking"},
            {"Personality", "Funny", "Calm", "Curious", "Romantic"},
    };

    private final Backend b;
    private final Store store;
    private final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Video> videos = new LinkedHashMap<>();
    private int nextVideo = 1;
    private String uploadKey = "YOUR_UPYUN_API_KEY";
    private String latestVersion;
    private String latestUrl;

    MediaService(Backend b) {
        this.b = b;
        this.store = b.store;
        b.on(180, this::album);
        b.on(168, this::feed);
        b.on(171, r -> {
            Video v = videos.get(r.str("vid"));
            return v == null ? fail(E_NOT_FOUND, "no such video") : ok(video(v, r.me));
        });
        b.on(156, r -> {
            String url = r.str("albumUrl");
            if (url == null || url.isEmpty()) {
                return fail(E_ARGS, "video url missing");
            }
            Video v = addVideo(r.me, url, r.str("thumbUrl"), r.str("albumType"));
            v.inReview = true;
            return ok(video(v, r.me));
        });
        b.on(155, r -> {
            JsonArray ids = r.arr("ids");
            if (ids == null) {
                return fail(E_ARGS, "ids missing");
            }
            for (JsonElement e : ids) {
                Video v = videos.get(e.getAsString());
                if (v != null && v.owner == r.me) {
                    videos.remove(v.vid);
                }
            }
            return ok();
        });
        b.on(157, r -> {
            Video v = videos.get(r.str("id"));
            if (v == null || v.owner != r.me) {
                return fail(E_NOT_FOUND, "no such video");
            }
            r.me.coverVideo = v.vid;
            return ok();
        });
        b.on(176, this::buy);
        b.on(177, r -> {
            JsonArray ids = r.arr("ids");
            int n = 0;
            for (JsonElement e : ids == null ? new JsonArray() : ids) {
                Video v = videos.get(e.getAsString());
                if (v != null) {
                    v.shares++;
                    n++;
                }
            }
            return n > 0 ? ok() : fail(E_NOT_FOUND, "no such video");
        });
        b.on(178, r -> {
            JsonArray ids = r.arr("ids");
            for (JsonElement e : ids == null ? new JsonArray() : ids) {
                if (!videos.containsKey(e.getAsString())) {
                    return fail(E_NOT_FOUND, "no such video");
                }
            }
            return ids == null ? fail(E_ARGS, "ids missing") : ok();
        });
        b.on(159, this::comments);
        b.on(160, this::sendComment);
        b.on(161, r -> like(r, true));
        b.on(162, r -> like(r, false));
        b.on(164, this::counts);
        b.on(169, r -> {
            Video v = videos.get(r.str("vid"));
            if (v == null) {
                return fail(E_NOT_FOUND, "no such video");
            }
            v.viewers.add(r.me.uid);
            return ok();
        });
        b.on(146, r -> {
            JsonArray a = new JsonArray();
            for (String[] g : GIFTS) {
                a.add(gift(g, 0));
            }
            return ok(a);
        });
        b.on(147, r -> sendGift(r, r.num("num", 1)));
        b.on(150, r -> sendGift(r, 1));
        b.on(153, r -> {
            Store.User u = store.user(r.str("uid"));
            if (u == null) {
                return fail(E_NOT_FOUND, "no such user");
            }
            Map<String, Integer> sums = new LinkedHashMap<>();
            for (JsonObject g : u.gifts) {
                String id = g.get("giftId").getAsString();
                sums.put(id, sums.getOrDefault(id, 0) + g.get("num").getAsInt());
            }
            JsonArray a = new JsonArray();
            for (Map.Entry<String, Integer> e : sums.entrySet()) {
                a.add(gift(giftRow(e.getKey()), e.getValue()));
            }
            return ok(a);
        });
        b.on(148, r -> {
            JsonArray a = new JsonArray();
            for (String[] group : TAGS) {
                JsonObject g = new JsonObject();
                g.addProperty("title", group[0]);
                JsonArray tags = new JsonArray();
                for (int i = 1; i < group.length; i++) {
                    JsonObject t = new JsonObject();
                    t.addProperty("title", group[i]);
                    tags.add(t);
                }
                g.add("tags", tags);
                a.add(g);
            }
            return ok(a);
        });
        b.on(149, r -> {
            JsonArray tags = r.arr("tags");
            if (tags == null) {
                return fail(E_ARGS, "tags missing");
            }
            List<String> list = new ArrayList<>();
            for (JsonElement e : tags) {
                if (e.isJsonObject() && e.getAsJsonObject().has("title")) {
                    list.add(e.getAsJsonObject().get("title").getAsString());
                }
            }
            r.me.tags = list.toArray(new String[0]);
            return ok();
        });
        b.onPublic(197, r -> {
            if (latestVersion == null || compareVersions(latestVersion, r.str("version")) <= 0) {
                return ok();
            }
            JsonObject d = new JsonObject();
            d.addProperty("downloadUrl", latestUrl);
            d.addProperty("version", latestVersion);
            return ok(d);
        });
    }

    // ---- files ----

    void setUploadKey(String key) {
        uploadKey = key;
    }

    void publishVersion(String version, String downloadUrl) {
        latestVersion = version;
        latestUrl = downloadUrl;
    }

    byte[] file(String path) {
        return files.get(path);
    }

    String store(String saveKey, byte[] data) {
        String path = "/files" + (saveKey.startsWith("/") ? "" : "/") + saveKey;
        files.put(path, data);
        return path;
    }

    /** POST /upload/&lt;bucket&gt; (UpYun form: policy, signature, file) or POST /upload (save-key, file). */
    JsonObject upload(String path, RecordedRequest request) {
        Map<String, byte[]> parts = multipart(request);
        if (parts == null || !parts.containsKey("file")) {
            return fail(E_ARGS, "file missing");
        }
        String saveKey;
        if (path.startsWith("/upload/")) {
            String policy = text(parts.get("policy"));
            String signature = text(parts.get("signature"));
            if (policy == null || signature == null || !signature.equalsIgnoreCase(md5(policy + "&" + uploadKey))) {
                return fail(Backend.E_SESSION, "bad upload signature");
            }
            JsonObject p;
            try {
                p = JsonParser.parseString(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8))
                        .getAsJsonObject();
            } catch (RuntimeException e) {
                return fail(E_ARGS, "bad policy");
            }
            String bucket = path.substring("/upload/".length());
            if (!p.has("bucket") || !bucket.equals(p.get("bucket").getAsString())) {
                return fail(E_ARGS, "bucket does not match the policy");
            }
            // A policy without "expiration" is accepted here; UpYun's form upload requires it in
            // every policy.
            if (p.has("expiration") && p.get("expiration").getAsLong() < System.currentTimeMillis() / 1000) {
                return fail(E_ARGS, "policy expired");
            }
            // The save-key is stored exactly as written. UpYun would expand placeholders such as
            // {year} or {filename} in it, and this stub does not.
            saveKey = p.has("save-key") ? "/" + bucket + "/" + trimSlash(p.get("save-key").getAsString()) : null;
        } else {
            saveKey = text(parts.get("save-key"));
        }
        if (saveKey == null || saveKey.isEmpty() || saveKey.contains("..")) {
            return fail(E_ARGS, "save-key missing");
        }
        String stored = store(saveKey, parts.get("file"));
        JsonObject o = ok();
        o.addProperty("url", b.url() + stored);
        return o;
    }

    private static String trimSlash(String s) {
        return s.startsWith("/") ? s.substring(1) : s;
    }

    private static String text(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8).trim();
    }

    /** name -> content of each part of a multipart/form-data body. */
    private static Map<String, byte[]> multipart(RecordedRequest request) {
        String type = request.getHeader("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = type.substring(at + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] body = request.getBody().readByteArray();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                int from = headerEnd + 4;
                int to = next - 2; // CRLF before the delimiter
                byte[] content = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, content, 0, content.length);
                parts.put(name, content);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int compareVersions(String a, String c) {
        String[] x = a.split("\\.");
        String[] y = c == null ? new String[0] : c.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? WalletService.intOf(x[i]) : 0;
            int q = i < y.length ? WalletService.intOf(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    // ---- videos ----

    Video addVideo(Store.User owner, String url, String thumb, String albumType) {
        Video v = new Video("v" + (nextVideo++), owner, url, thumb, "1".equals(albumType) ? "1" : "2");
        videos.put(v.vid, v);
        return v;
    }

    int videoCount(Store.User u, boolean privateOnly) {
        int n = 0;
        for (Video v : videos.values()) {
            if (v.owner == u && v.isPrivate() == privateOnly) {
                n++;
            }
        }
        return n;
    }

    /**
     * ShortVideo JSON as seen by viewer. The app plays a private video only once isBuy is set or
     * the viewer is VIP (then from the list it already holds), so the url is always there.
     */
    JsonObject video(Video v, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.vid);
        o.addProperty("vid", v.vid);
        o.addProperty("type", v.albumType);
        JsonObject s = SocialService.sender(v.owner);
        s.addProperty("price", WalletService.level(v.owner.lvNum).get("price").getAsString());
        o.add("sender", s);
        o.addProperty("thumbUrl", v.thumb);
        o.addProperty("albumUrl", v.url);
        o.addProperty("isHead", v.vid.equals(v.owner.coverVideo) ? "1" : "0");
        o.addProperty("isBuy", v.buyers.contains(viewer.uid) ? 1 : 0);
        o.addProperty("createTime", v.created);
        o.addProperty("diamond", String.valueOf(v.isPrivate() ? WalletService.videoPrice(v.owner) : 0));
        o.addProperty("shareNum", v.shares);
        o.addProperty("commentNum", v.comments.size());
        o.addProperty("videoLikes", v.likes.size());
        o.addProperty("status", v.inReview ? "2" : "1");
        return o;
    }

    private JsonObject videoPage(Store.User viewer, List<Video> list, int page) {
        page = Math.max(1, page);
        int from = (page - 1) * SocialService.PAGE_SIZE;
        JsonArray a = new JsonArray();
        for (int i = from; i < list.size() && i < from + SocialService.PAGE_SIZE; i++) {
            a.add(video(list.get(i), viewer));
        }
        JsonObject o = ok(a);
        o.addProperty("more", list.size() > from + SocialService.PAGE_SIZE);
        return o;
    }

    /** 180: the album of uid (albumType "1" private / "2" public), approved ("1") or, for its owner, in review ("2"). */
    private JsonObject album(Backend.Req r) {
        Store.User u = store.user(r.str("uid") != null ? r.str("uid") : r.me.uid);
        if (u == null) {
            return fail(E_NOT_FOUND, "no such user");
        }
        List<Video> list = new ArrayList<>();
        boolean review = "2".equals(r.str("status"));
        if (!review || u == r.me) {
            for (Video v : videos.values()) {
                if (v.owner == u && v.inReview == review && (r.str("albumType") == null || v.albumType.equals(r.str("albumType")))) {
                    list.add(0, v);
                }
            }
        }
        return videoPage(r.me, list, r.num("page", 1));
    }

    /** 168: the videos of everybody else, newest first. */
    private JsonObject feed(Backend.Req r) {
        List<Video> list = new ArrayList<>();
        for (Video v : videos.values()) {
            if (!v.inReview && v.owner != r.me && !r.me.blocked.contains(v.owner.uid)
                    && !v.owner.blocked.contains(r.me.uid)) {
                list.add(0, v);
            }
        }
        return videoPage(r.me, list, r.num("page", 1));
    }

    private JsonObject buy(Backend.Req r) {
        if ("3".equals(r.str("billType"))) {
            // the private video of a chat message, sent by uid
            Store.User owner = store.user(r.str("uid"));
            String url = r.str("albumUrl");
            if (owner == null || url == null) {
                return fail(E_NOT_FOUND, "no such video");
            }
            for (Video v : videos.values()) {
                if (v.owner == owner && url.equals(v.url)) {
                    return pay(r.me, v);
                }
            }
            Video v = addVideo(owner, url, r.str("thumbUrl"), "1");
            return pay(r.me, v);
        }
        Video v = videos.get(r.str("vid"));
        return v == null ? fail(E_NOT_FOUND, "no such video") : pay(r.me, v);
    }

    private JsonObject pay(Store.User buyer, Video v) {
        if (v.owner == buyer || v.buyers.contains(buyer.uid) || !v.isPrivate()) {
            return ok(video(v, buyer));
        }
        int price = WalletService.videoPrice(v.owner);
        if (buyer.diamonds < price) {
            return fail(E_GIFT_BALANCE, "balance too low");
        }
        b.wallet.addDiamonds(buyer, -price, "video " + v.vid);
        b.wallet.earn(v.owner, price, "video", buyer, "video " + v.vid + " bought by " + buyer.uid);
        v.buyers.add(buyer.uid);
        return ok(video(v, buyer));
    }

    private JsonObject counts(Backend.Req r) {
        Video v = videos.get(r.str("vid"));
        if (v == null) {
            return fail(E_NOT_FOUND, "no such video");
        }
        JsonObject d = new JsonObject();
        d.addProperty("likes", v.likes.size());
        d.addProperty("comments", v.comments.size());
        d.addProperty("shares", v.shares);
        d.addProperty("liked", v.likes.contains(r.me.uid));
        return ok(d);
    }

    private JsonObject like(Backend.Req r, boolean on) {
        Video v = videos.get(r.str("vid"));
        if (v == null) {
            return fail(E_NOT_FOUND, "no such video");
        }
        if (on) {
            v.likes.add(r.me.uid);
        } else {
            v.likes.remove(r.me.uid);
        }
        return ok();
    }

    private JsonObject comments(Backend.Req r) {
        Video v = videos.get(r.str("vid"));
        if (v == null) {
            return fail(E_NOT_FOUND, "no such video");
        }
        int page = Math.max(1, r.num("page", 1));
        int from = (page - 1) * SocialService.PAGE_SIZE;
        JsonArray a = new JsonArray();
        for (int i = from; i < v.comments.size() && i < from + SocialService.PAGE_SIZE; i++) {
            a.add(v.comments.get(i));
        }
        JsonObject o = ok(a);
        o.addProperty("more", v.comments.size() > from + SocialService.PAGE_SIZE);
        return o;
    }

    /**
     * A comment on vid, optionally answering toUid (whose latest comment there is quoted); the
     * video's owner and toUid are notified (114, type 110).
     */
    private JsonObject sendComment(Backend.Req r) {
        Video v = videos.get(r.str("vid"));
        String text = r.str("text");
        if (v == null) {
            return fail(E_NOT_FOUND, "no such video");
        }
        if (text == null || text.trim().isEmpty()) {
            return fail(E_ARGS, "text missing");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", r.me.uid); // the app replies to a comment's "id": its author
        c.addProperty("text", text);
        c.addProperty("authorName", r.me.name());
        c.addProperty("authorUrl", r.me.headImg);
        c.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        Store.User target = store.user(r.str("toUid"));
        if (target != null) {
            c.addProperty("targetId", target.uid);
            c.addProperty("targetName", target.name());
            for (JsonObject old : v.comments) {
                if (target.uid.equals(old.get("id").getAsString())) {
                    c.addProperty("targetText", old.get("text").getAsString());
                    break;
                }
            }
        }
        v.comments.add(0, c);
        b.social.notice(v.owner, r.me, 110, text);
        if (target != null && target != v.owner) {
            b.social.notice(target, r.me, 110, text);
        }
        return ok(c);
    }

    // ---- gifts ----

    private static String[] giftRow(String id) {
        for (String[] g : GIFTS) {
            if (g[0].equals(id)) {
                return g;
            }
        }
        return null;
    }

    private JsonObject gift(String[] g, int sum) {
        JsonObject o = new JsonObject();
        o.addProperty("catId", "1");
        o.addProperty("giftId", g[0]);
        o.addProperty("name", g[1]);
        o.addProperty("price", g[2]);
        o.addProperty("imageUrl", b.url() + "/files/gifts/" + g[0] + ".png");
        o.addProperty("typeId", "1");
        o.addProperty("sum", String.valueOf(sum));
        o.addProperty("combo", "0");
        return o;
    }

    /** The sender pays price * num diamonds, the receiver earns them and gets the 154 notice. */
    private JsonObject sendGift(Backend.Req r, int num) {
        String[] g = giftRow(r.str("giftId"));
        Store.User to = store.user(r.str("toUid"));
        if (g == null || to == null || to == r.me || num <= 0) {
            return fail(E_NOT_FOUND, g == null ? "no such gift" : "no such user");
        }
        int cost = Integer.parseInt(g[2]) * num;
        if (r.me.diamonds < cost) {
            return fail(E_GIFT_BALANCE, "balance too low");
        }
        b.wallet.addDiamonds(r.me, -cost, "gift " + g[1] + " to " + to.uid);
        b.wallet.earn(to, cost, "gift", r.me, "gift " + g[1] + " from " + r.me.uid);
        JsonObject rec = new JsonObject();
        rec.addProperty("giftId", g[0]);
        rec.addProperty("num", num);
        rec.addProperty("from", r.me.uid);
        rec.addProperty("gameId", r.str("gameId"));
        to.gifts.add(rec);
        JsonObject notice = new JsonObject();
        notice.addProperty("id", to.uid + "-" + to.gifts.size()); // one id per notice: the app shows each id once
        notice.addProperty("imageUrl", r.me.headImg);
        notice.addProperty("message", r.me.name() + " sent " + (num > 1 ? num + " x " : "") + g[1]);
        notice.addProperty("giftUrl", b.url() + "/files/gifts/" + g[0] + ".png");
        b.push(to.uid, 154, ok(notice));
        JsonObject o = ok();
        o.addProperty("diamond", r.me.diamonds);
        return o;
    }
}
