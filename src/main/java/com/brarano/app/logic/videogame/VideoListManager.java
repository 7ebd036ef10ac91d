/*
 * Keeps paged album lists per uid, album type and status, one list per feed type, single videos by
 * vid, and the set of feeds that hold unread videos. Requests go to NetworkClient with this
 * manager as callback. Replies pass through onAsynThread to the main thread, where onMainThread
 * updates the caches by message code and posts a VideoListEvent with the result, the server error
 * code and the fields that identify the list. Album and feed lists share one map and are told
 * apart by key shape. Removal, cover choice and purchase are applied to every cached list holding
 * the affected video, and only once the server reports result 0.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.data.protocol.video.VideoModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The short videos: the albums of the users (uid, albumType "1" private / "2" public, status
 * "1" approved / "2" in review), the feed ("0") and single videos. Replies are posted as
 * VideoListEvent with the request code: 180 album page (uid, videoType = albumType,
 * listType = status), 168 feed, 171 one video, 156 video added (video), 155 videos removed,
 * 157 cover chosen, 176 video bought, 177 shared, 178 collected.
 */
public class VideoListManager extends BaseManager {
    private static VideoListManager instance;

    /**
     * Album keys are uid_albumType_status; for example, uid 42 with a public approved album gives
     * "42_2_1". Feed keys are "feed_" plus the type.
     */
    private final HashMap<String, VideoList> lists = new HashMap<>();
    /**
     * Holds videos fetched one at a time by requestVideo, keyed by the vid of the request.
     */
    private final HashMap<String, ShortVideo> singleVideos = new HashMap<>();
    /**
     * Holds feed types whose last successful reply held at least one video. markAllRead and
     * clearCache remove them.
     */
    private final HashSet<String> unreadFeeds = new HashSet<>();

    private VideoListManager() {
    }

    public static synchronized VideoListManager getSingleton() {
        if (instance == null) {
            instance = new VideoListManager();
        }
        return instance;
    }

    /**
     * videos is null until the first successful reply, and page is the last page stored. loading
     * holds off a second request for the same album until its 180 reply.
     */
    private static class VideoList {
        ArrayList<ShortVideo> videos;
        int page;
        boolean more;
        boolean loading;
    }

    private static String albumKey(String uid, String albumType, String status) {
        return uid + "_" + albumType + "_" + status;
    }

    private static String feedKey(String type) {
        return "feed_" + type;
    }

    private void send(com.brarano.app.data.protocol.BaseRequest request) {
        NetworkClient.getInstance().request(request, this);
    }

    // albums

    /**
     * The loaded album, or null when it was never loaded.
     */
    public ArrayList<ShortVideo> getVideoList(String uid, String albumType, String status) {
        VideoList list = lists.get(albumKey(uid, albumType, status));
        return list == null ? null : list.videos;
    }

    public ArrayList<ShortVideo> getCachedList(String uid, String albumType, String status) {
        return getVideoList(uid, albumType, status);
    }

    public ArrayList<ShortVideo> getUserVideos(String uid, String albumType, String status) {
        return getVideoList(uid, albumType, status);
    }

    public boolean hasMoreVideos(String uid, String albumType, String status) {
        VideoList list = lists.get(albumKey(uid, albumType, status));
        return list != null && list.more;
    }

    public void refreshList(String uid, String albumType, String status) {
        loadPage(uid, albumType, status, 1);
    }

    public void requestList(String uid, String albumType, String status) {
        refreshList(uid, albumType, status);
    }

    public void requestVideoList(String uid, String albumType, String status) {
        refreshList(uid, albumType, status);
    }

    public void loadMoreList(String uid, String albumType, String status) {
        VideoList list = lists.get(albumKey(uid, albumType, status));
        // An entry created by a load that never succeeded has page 0, so this also asks for page
        // 1. Otherwise it asks for the page after the last stored one; for example, page 3 after
        // pages 1 and 2.
        loadPage(uid, albumType, status, list == null ? 1 : list.page + 1);
    }

    private void loadPage(String uid, String albumType, String status, int page) {
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        String key = albumKey(uid, albumType, status);
        VideoList list = lists.get(key);
        // The entry is created before the request, so its loading flag can hold off duplicates.
        if (list == null) {
            list = new VideoList();
            lists.put(key, list);
        }
        // A refresh made while a load is pending is dropped, not queued.
        if (list.loading) {
            return;
        }
        list.loading = true;
        send(new VideoModels.VideoListRequest(uid, albumType, status, page));
    }

    // the feed

    public List<ShortVideo> getVideos(String type) {
        VideoList list = lists.get(feedKey(type));
        return list == null ? null : list.videos;
    }

    /**
     * Feed requests are not deduplicated, and each successful reply replaces the whole feed list.
     */
    public void requestList(String type) {
        send(new VideoModels.FeedRequest(type));
    }

    public boolean hasUnread(String type) {
        return unreadFeeds.contains(type);
    }

    public void markAllRead(String type) {
        unreadFeeds.remove(type);
    }

    public void clearCache(String type) {
        lists.remove(feedKey(type));
        unreadFeeds.remove(type);
    }

    // single videos

    /**
     * A video fetched by requestVideo, else the one of that id in a loaded album of uid.
     */
    public ShortVideo getVideo(String uid, String vid) {
        if (StringUtils.isEmpty(vid)) {
            return null;
        }
        ShortVideo video = singleVideos.get(vid);
        if (video != null) {
            return video;
        }
        // With a uid, only keys starting with uid_ are searched, which skips feeds. A null uid
        // searches every list, feeds included. A match on either id or vid counts, and the first
        // one found in HashMap order is returned.
        for (String key : lists.keySet()) {
            if (uid != null && !key.startsWith(uid + "_")) {
                continue;
            }
            ArrayList<ShortVideo> videos = lists.get(key).videos;
            if (videos != null) {
                for (ShortVideo v : videos) {
                    if (vid.equals(v.id) || vid.equals(v.vid)) {
                        return v;
                    }
                }
            }
        }
        return null;
    }

    public void requestVideo(String uid, String vid) {
        send(new VideoModels.VideoRequest(uid, vid));
    }

    // own album changes

    public void uploadVideo(String videoUrl, String thumbUrl, String albumType) {
        send(new VideoModels.AddVideoRequest(videoUrl, thumbUrl, albumType));
    }

    public void addVideo(String videoUrl, String thumbUrl, String albumType) {
        uploadVideo(videoUrl, thumbUrl, albumType);
    }

    /**
     * Keeps a received private video in the own album albumType.
     */
    public void saveVideo(String videoUrl, String thumbUrl, String albumType) {
        uploadVideo(videoUrl, thumbUrl, albumType);
    }

    public void removeVideos(String albumType, ArrayList<ShortVideo> videos) {
        if (videos == null || videos.isEmpty()) {
            return;
        }
        // Only the id field of each video is sent. The cached lists change only when reply 155
        // confirms the removal.
        String[] ids = new String[videos.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = videos.get(i).id;
        }
        send(new VideoModels.RemoveVideosRequest(albumType, ids));
    }

    public void deleteVideo(ShortVideo video) {
        if (video == null) {
            return;
        }
        ArrayList<ShortVideo> videos = new ArrayList<>();
        videos.add(video);
        removeVideos(video.type, videos);
    }

    /**
     * Makes the video the cover (head) of the own album.
     */
    public void submitVideo(ShortVideo video) {
        if (video == null) {
            return;
        }
        // Only the id is sent. The isHead flags in cached lists are updated on reply 157.
        send(new VideoModels.CoverVideoRequest(video.id));
    }

    // buy, share, collect

    /**
     * billType "1" buys the listed video vid; "3" the private video of the chat message msg.
     */
    public void buyVideo(String billType, String vid, String uid, String thumbUrl, String videoUrl, ChatMessage msg) {
        // The chat message contributes only its message id, and a null msg sends null.
        send(new VideoModels.BuyVideoRequest(billType, vid, uid, thumbUrl, videoUrl, msg != null ? msg.getMsgId() : null));
    }

    public void shareVideo(ShortVideo video) {
        if (video == null) {
            return;
        }
        // Share and collect reuse one request type with code 177 or 178. Their replies change no
        // cache and only post the event.
        send(new VideoModels.VideoActionRequest(177, null, new String[]{video.id}));
    }

    public void collectVideos(String vchat, ArrayList<ShortVideo> videos) {
        if (videos == null || videos.isEmpty()) {
            return;
        }
        String[] ids = new String[videos.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = videos.get(i).id;
        }
        send(new VideoModels.VideoActionRequest(178, vchat, ids));
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        int result = data == null ? 1 : data.getInt("result");
        // A missing bundle reads as result 1 with no request or response, so codes that need the
        // request skip their cache updates.
        Object req = data == null ? null : data.getSerializable("req");
        Object resp = data == null ? null : data.getSerializable("resp");
        VideoListEvent event = new VideoListEvent();
        switch (msg.what) {
            case 180: {
                VideoModels.VideoListRequest request = (VideoModels.VideoListRequest) req;
                // A 180 reply without its request posts no event, because the album it belongs to
                // can't be known.
                if (request == null) {
                    return;
                }
                VideoList list = lists.get(albumKey(request.getUid(), request.getAlbumType(), request.getStatus()));
                if (list != null) {
                    // loading is cleared on failure too, so a failed page can be asked for again.
                    list.loading = false;
                    VideoModels.VideoListResponse response = (VideoModels.VideoListResponse) resp;
                    if (result == 0 && response != null) {
                        // Page 1 or below, or a list that never got videos, starts fresh; later
                        // pages append. On failure, page and more keep their previous values.
                        if (request.getPage() <= 1 || list.videos == null) {
                            list.videos = new ArrayList<>();
                        }
                        if (response.getData() != null) {
                            list.videos.addAll(Arrays.asList(response.getData()));
                        }
                        list.page = request.getPage();
                        list.more = response.isMore();
                    }
                }
                event.uid = request.getUid();
                event.videoType = request.getAlbumType();
                event.listType = request.getStatus();
                break;
            }
            case 168: {
                VideoModels.FeedRequest request = (VideoModels.FeedRequest) req;
                VideoModels.VideoListResponse response = (VideoModels.VideoListResponse) resp;
                // A successful feed reply replaces the stored list even when it holds fewer items.
                // A failed reply leaves the old list and the unread flag as they were.
                if (result == 0 && request != null && response != null && response.getData() != null) {
                    VideoList list = new VideoList();
                    list.videos = new ArrayList<>(Arrays.asList(response.getData()));
                    list.more = response.isMore();
                    lists.put(feedKey(request.getType()), list);
                    // An empty reply does not clear an earlier unread flag; only markAllRead or
                    // clearCache do.
                    if (!list.videos.isEmpty()) {
                        unreadFeeds.add(request.getType());
                    }
                }
                if (request != null) {
                    event.listType = request.getType();
                }
                break;
            }
            case 171: {
                VideoModels.VideoRequest request = (VideoModels.VideoRequest) req;
                VideoModels.VideoResponse response = (VideoModels.VideoResponse) resp;
                if (result == 0 && request != null && response != null && response.getData() != null) {
                    singleVideos.put(request.getVid(), response.getData());
                    event.video = response.getData();
                } else if (result == 0) {
                    result = 1;
                }
                if (request != null) {
                    event.uid = request.getUid();
                }
                break;
            }
            case 156: {
                VideoModels.AddVideoRequest request = (VideoModels.AddVideoRequest) req;
                VideoModels.VideoResponse response = (VideoModels.VideoResponse) resp;
                if (result == 0 && request != null) {
                    // When the server returns no video, one is built from the request, so
                    // listeners still get a URL, thumbnail and type. The video is not inserted
                    // into any cached list.
                    ShortVideo video = response != null ? response.getData() : null;
                    if (video == null) {
                        video = new ShortVideo();
                        video.originUrl = request.getAlbumUrl();
                        video.thumbUrl = request.getThumbUrl();
                        video.type = request.getAlbumType();
                    }
                    event.video = video;
                    event.videoType = request.getAlbumType();
                }
                break;
            }
            case 155: {
                VideoModels.RemoveVideosRequest request = (VideoModels.RemoveVideosRequest) req;
                if (result == 0 && request != null && request.getIds() != null) {
                    List<String> ids = Arrays.asList(request.getIds());
                    // Removal runs over every cached list, albums and feeds alike. It walks
                    // backwards so that remove(i) does not skip the element that moves into slot
                    // i; for example, with matches at positions 3 and 1, 3 is removed first.
                    for (VideoList list : lists.values()) {
                        if (list.videos == null) {
                            continue;
                        }
                        for (int i = list.videos.size() - 1; i >= 0; i--) {
                            if (ids.contains(list.videos.get(i).id)) {
                                list.videos.remove(i);
                            }
                        }
                    }
                }
                if (request != null) {
                    event.videoType = request.getAlbumType();
                }
                break;
            }
            case 157: {
                VideoModels.CoverVideoRequest request = (VideoModels.CoverVideoRequest) req;
                if (result == 0 && request != null) {
                    for (VideoList list : lists.values()) {
                        if (list.videos == null) {
                            continue;
                        }
                        // A list is touched only when it holds the new cover, so lists without it
                        // keep their head. In that list the cover gets "1" and any other "1" drops
                        // to "0".
                        boolean hasCover = false;
                        for (ShortVideo video : list.videos) {
                            if (video.id != null && video.id.equals(request.getId())) {
                                hasCover = true;
                            }
                        }
                        if (!hasCover) {
                            continue;
                        }
                        for (ShortVideo video : list.videos) {
                            if (video.id != null && video.id.equals(request.getId())) {
                                video.isHead = "1";
                            } else if ("1".equals(video.isHead)) {
                                video.isHead = "0";
                            }
                        }
                    }
                }
                break;
            }
            case 176: {
                VideoModels.BuyVideoRequest request = (VideoModels.BuyVideoRequest) req;
                if (result == 0 && request != null) {
                    // the bought video plays from now on, wherever it is listed
                    for (VideoList list : lists.values()) {
                        if (list.videos == null) {
                            continue;
                        }
                        for (ShortVideo video : list.videos) {
                            // A video counts as bought when it matches the request's vid by id or
                            // its album URL by originUrl.
                            if ((request.getVid() != null && request.getVid().equals(video.id))
                                    || (request.getAlbumUrl() != null && request.getAlbumUrl().equals(video.originUrl))) {
                                video.setHasBuyed(1);
                            }
                        }
                    }
                    // Single fetched videos are matched only by vid.
                    if (request.getVid() != null && singleVideos.containsKey(request.getVid())) {
                        singleVideos.get(request.getVid()).setHasBuyed(1);
                    }
                }
                if (request != null) {
                    event.uid = request.getUid();
                }
                break;
            }
            case 177:
            case 178:
                break;
            default:
                return;
        }
        if (resp instanceof BaseResponse) {
            // The error code is set both on the public field and through the base-class setter, so
            // readers of either see it.
            event.errorCode = ((BaseResponse) resp).getErrcode();
            event.setErrorCode(event.errorCode);
        }
        event.setType(msg.what);
        event.setResult(result);
        EventBus.getDefault().post(event);
    }

    public static class VideoListEvent extends BaseEvent {
        public String uid;
        /**
         * albumType of an album event.
         */
        public String videoType;
        /**
         * status of an album event, type of a feed event.
         */
        public String listType;
        public ShortVideo video;
        public String errorCode;

        public int getResultCode() {
            return getResult();
        }

        public int getRetCode() {
            return getResult();
        }
    }
}
