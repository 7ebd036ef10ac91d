/*
 * Keeps one VideoState per video id, created the first time any method touches the id, and sends
 * requests through NetworkClient with this manager as the reply target. Each reply passes from
 * onAsynThread to onMainThread. There the request carried in the Bundle names the video and page,
 * the state is updated, and a CommentListEvent is posted. Counts are fetched lazily the first time
 * they are read. Likes, unlikes and sent comments change local numbers only after the server
 * confirms them. Comment pages build up one list that a page-1 reply resets.
 */
package com.brarano.app.data;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.model.VideoComment;
import com.brarano.app.data.protocol.comment.CommentModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Comments, likes and counts of the videos, kept per video id. A count or like state that is not
 * known yet reads as 0/false and is asked for (164); replies are posted as CommentListEvent:
 * 159 comments loaded, 160 comment sent, 161 liked, 162 like taken back, 164 counts, 169 viewed.
 */
public class CommentManager extends BaseManager {
    private static CommentManager instance;

    /**
     * Entries are created by every read that goes through state or counted, including the count
     * getters, and removed only by release.
     */
    private final HashMap<String, VideoState> videos = new HashMap<>();

    private CommentManager() {
    }

    public static synchronized CommentManager getInstance() {
        if (instance == null) {
            instance = new CommentManager();
        }
        return instance;
    }

    /**
     * page is the last page loaded successfully (0 before any); loading and countsLoading each
     * allow one request in flight; countsLoaded tells that the count fields came from the server.
     */
    private static class VideoState {
        List<VideoComment> comments;
        int page;
        boolean more;
        boolean loading;
        boolean countsLoaded;
        boolean countsLoading;
        int likes;
        int commentCount;
        int shares;
        boolean liked;
    }

    private VideoState state(String vid) {
        VideoState st = videos.get(vid);
        if (st == null) {
            st = new VideoState();
            videos.put(vid, st);
        }
        return st;
    }

    /**
     * The state with its counts, asking the server once for them when they are not known.
     */
    private VideoState counted(String vid) {
        VideoState st = state(vid);
        // countsLoading stops a second 164 request while one is out. A failed reply clears
        // countsLoading without setting countsLoaded, so the next read asks again.
        if (!st.countsLoaded && !st.countsLoading) {
            st.countsLoading = true;
            send(new CommentModels.VideoRequest(164, vid));
        }
        return st;
    }

    private void send(com.brarano.app.data.protocol.BaseRequest req) {
        NetworkClient.getInstance().request(req, this);
    }

    // comments

    public List<VideoComment> getComments(String vid) {
        if (StringUtils.isEmpty(vid)) {
            return null;
        }
        // Does not create state, so the result stays null until the first page arrives.
        VideoState st = videos.get(vid);
        return st == null ? null : st.comments;
    }

    public void loadComments(String vid) {
        loadPage(vid, 1);
    }

    public void loadNextPage(String vid) {
        if (StringUtils.isEmpty(vid)) {
            return;
        }
        // The next page is the last one loaded plus one. Before any successful load page is 0, so
        // this asks for page 1.
        loadPage(vid, state(vid).page + 1);
    }

    public boolean hasMore(String vid) {
        VideoState st = StringUtils.isEmpty(vid) ? null : videos.get(vid);
        return st != null && st.more;
    }

    private void loadPage(String vid, int page) {
        if (StringUtils.isEmpty(vid)) {
            return;
        }
        VideoState st = state(vid);
        // A load asked for while another is in flight for the same video is dropped, not queued.
        if (st.loading) {
            return;
        }
        st.loading = true;
        send(new CommentModels.CommentListRequest(vid, page));
    }

    public void sendComment(String vid, String userId, String content, String fromUid, String toUid) {
        if (StringUtils.isEmpty(vid) || StringUtils.isEmpty(content)) {
            return;
        }
        // The comment count is not changed here; it goes up only when reply 160 reports success.
        send(new CommentModels.SendCommentRequest(vid, userId, content, fromUid, toUid));
    }

    // likes

    public boolean isLiked(String vid) {
        // Reading starts a count fetch when counts are unknown and returns false until they
        // arrive.
        return !StringUtils.isEmpty(vid) && counted(vid).liked;
    }

    public boolean isPraised(String vid) {
        return isLiked(vid);
    }

    public boolean isVideoLiked(String vid) {
        return isLiked(vid);
    }

    public void like(String vid) {
        if (!StringUtils.isEmpty(vid)) {
            // No local change here; the 161 reply sets liked and adds one.
            send(new CommentModels.VideoRequest(161, vid));
        }
    }

    public void praise(String vid) {
        like(vid);
    }

    public void unlike(String vid) {
        if (!StringUtils.isEmpty(vid)) {
            send(new CommentModels.VideoRequest(162, vid));
        }
    }

    public void cancelLike(String vid) {
        unlike(vid);
    }

    public void cancelPraise(String vid) {
        unlike(vid);
    }

    public void markViewed(String vid) {
        if (!StringUtils.isEmpty(vid)) {
            send(new CommentModels.VideoRequest(169, vid));
        }
    }

    // counts, as the labels show them

    public String getLikeCount(String vid) {
        // Before counts are known this returns "0" and sends a 164 request; the 164 event tells
        // when to read again.
        return StringUtils.isEmpty(vid) ? "0" : String.valueOf(counted(vid).likes);
    }

    public String getPraiseCount(String vid) {
        return getLikeCount(vid);
    }

    public String getCommentCount(String vid) {
        return StringUtils.isEmpty(vid) ? "0" : String.valueOf(counted(vid).commentCount);
    }

    public String getShareCount(String vid) {
        return StringUtils.isEmpty(vid) ? "0" : String.valueOf(counted(vid).shares);
    }

    /**
     * Likes of a video of a list: the known count, else the one the list item came with.
     */
    public String getLikeCountText(ShortVideo video) {
        if (video == null) {
            return "0";
        }
        // Reads the map directly instead of through counted, so it never starts a request and
        // never creates state.
        VideoState st = StringUtils.isEmpty(video.id) ? null : videos.get(video.id);
        return String.valueOf(st != null && st.countsLoaded ? st.likes : video.videoLikes);
    }

    /**
     * Forgets what is known of the video, so the next read asks again.
     */
    public void release(String vid) {
        // A reply still in flight for a removed video recreates its state through state() in
        // onMainThread.
        if (vid != null) {
            videos.remove(vid);
        }
    }

    @Override
    public void onAsynThread(Message msg) {
        // Hands each reply to sendToMainThread, so every state change happens in onMainThread.
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle bun = msg.getData();
        if (bun == null) {
            return;
        }
        int result = bun.getInt("result");
        // req is the request that was sent, which is how the reply is tied to its video and page.
        Object req = bun.getSerializable("req");
        Object resp = bun.getSerializable("resp");
        String vid = null;
        switch (msg.what) {
            case 159: {
                if (!(req instanceof CommentModels.CommentListRequest)) {
                    return;
                }
                CommentModels.CommentListRequest r = (CommentModels.CommentListRequest) req;
                vid = r.getVid();
                VideoState st = state(vid);
                // Cleared for any outcome, so another page can be asked for after a failure.
                st.loading = false;
                if (result == 0 && resp instanceof CommentModels.CommentListResponse) {
                    CommentModels.CommentListResponse list = (CommentModels.CommentListResponse) resp;
                    // Page 1 replaces the list and later pages append to it: pages 1 and 2 with 20
                    // items each give 40, and reloading page 1 goes back to 20.
                    if (r.getPage() == 1 || st.comments == null) {
                        st.comments = new ArrayList<>();
                    }
                    if (list.getData() != null) {
                        for (VideoComment c : list.getData()) {
                            st.comments.add(c);
                        }
                    }
                    st.page = r.getPage();
                    st.more = list.isMore();
                } else {
                    // On failure further paging stops through hasMore, while the comments already
                    // loaded are kept.
                    st.more = false;
                }
                break;
            }
            case 160: {
                if (!(req instanceof CommentModels.SendCommentRequest)) {
                    return;
                }
                vid = ((CommentModels.SendCommentRequest) req).getVid();
                if (result == 0) {
                    // Adds one to the local count. If counts are not loaded yet, this gives 1
                    // until a 164 reply overwrites it.
                    state(vid).commentCount++;
                } else {
                    // A failed send posts no event.
                    return;
                }
                break;
            }
            case 161:
            case 162:
            case 164:
            case 169: {
                if (!(req instanceof CommentModels.VideoRequest)) {
                    return;
                }
                vid = ((CommentModels.VideoRequest) req).getVid();
                VideoState st = state(vid);
                if (msg.what == 164) {
                    st.countsLoading = false;
                    if (result == 0 && resp instanceof CommentModels.VideoCountResponse
                            && ((CommentModels.VideoCountResponse) resp).getData() != null) {
                        CommentModels.VideoCounts counts = ((CommentModels.VideoCountResponse) resp).getData();
                        st.likes = counts.getLikes();
                        st.commentCount = counts.getComments();
                        st.shares = counts.getShares();
                        st.liked = counts.isLiked();
                        st.countsLoaded = true;
                    }
                } else if (result == 0 && msg.what == 161 && !st.liked) {
                    st.liked = true;
                    st.likes++;
                } else if (result == 0 && msg.what == 162 && st.liked) {
                    st.liked = false;
                    // Clamped so the count never drops below 0.
                    st.likes = Math.max(0, st.likes - 1);
                }
                break;
            }
            default:
                return;
        }
        // Posted for every accepted reply, failures included, except a failed send.
        CommentListEvent ev = new CommentListEvent();
        ev.type = msg.what;
        ev.videoId = vid;
        ev.itemId = vid;
        EventBus.getDefault().post(ev);
    }

    /**
     * type (= action = event type) is the reply code, videoId (= itemId) the video.
     */
    public static class CommentListEvent {
        /**
         * Has no setter and is written only by the enclosing manager.
         */
        private int type;
        public String videoId;
        public String itemId;

        public int getType() {
            return type;
        }

        public int getAction() {
            return type;
        }

        public int getEventType() {
            return type;
        }
    }
}
