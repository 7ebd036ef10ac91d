package com.brarano.app.data.protocol.video;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.ShortVideo;

/**
 * Short videos (VideoListManager): 180 a page of a user's album, 168 the feed, 171 one video,
 * 156 a video added to an album, 155 videos removed, 157 the cover video chosen,
 * 176 a video bought, 177 a video shared, 178 videos collected.
 */
public class VideoModels {

    /**
     * A page of the videos of user uid: albumType "1" private / "2" public, status "1" approved /
     * "2" in review.
     */
    public static class VideoListRequest extends BaseRequest {
        /**
         * albumType and status are strings, so pass "1" or "2" as text, not as numbers.
         */
        private String uid;
        private String albumType;
        private String status;
        /**
         * page is the page asked for. VideoListResponse.more tells whether a further page exists.
         */
        private int page;

        public VideoListRequest(String uid, String albumType, String status, int page) {
            this.uid = uid;
            this.albumType = albumType;
            this.status = status;
            this.page = page;
        }

        public String getUid() {
            return uid;
        }

        public String getAlbumType() {
            return albumType;
        }

        public String getStatus() {
            return status;
        }

        public int getPage() {
            return page;
        }

        @Override
        public int getCode() {
            return 180;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return VideoListResponse.class;
        }
    }

    /**
     * The video feed of kind type ("0" = the main feed).
     */
    public static class FeedRequest extends BaseRequest {
        private String type;

        public FeedRequest(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        @Override
        public int getCode() {
            return 168;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            // The feed shares VideoListResponse with the album list, so both parse the same way
            // and both report more.
            return VideoListResponse.class;
        }
    }

    public static class VideoListResponse extends BaseResponse {
        private ShortVideo[] data;
        /**
         * more tells whether the server has further pages. Stop asking for pages once it is false.
         */
        private boolean more;

        public ShortVideo[] getData() {
            return data;
        }

        public boolean isMore() {
            return more;
        }
    }

    /**
     * One video vid of user uid.
     */
    public static class VideoRequest extends BaseRequest {
        private String uid;
        private String vid;

        public VideoRequest(String uid, String vid) {
            this.uid = uid;
            this.vid = vid;
        }

        public String getUid() {
            return uid;
        }

        public String getVid() {
            return vid;
        }

        @Override
        public int getCode() {
            return 171;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return VideoResponse.class;
        }
    }

    public static class VideoResponse extends BaseResponse {
        private ShortVideo data;

        public ShortVideo getData() {
            return data;
        }
    }

    /**
     * Adds an uploaded video (url + thumb) to the own album albumType.
     */
    public static class AddVideoRequest extends BaseRequest {
        private String albumUrl;
        private String thumbUrl;
        private String albumType;

        public AddVideoRequest(String albumUrl, String thumbUrl, String albumType) {
            this.albumUrl = albumUrl;
            this.thumbUrl = thumbUrl;
            this.albumType = albumType;
        }

        public String getAlbumUrl() {
            return albumUrl;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getAlbumType() {
            return albumType;
        }

        @Override
        public int getCode() {
            return 156;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            // Adding a video is answered with the single video, read like a 171 reply.
            return VideoResponse.class;
        }
    }

    /**
     * Removes videos (ids) from the own album albumType.
     */
    public static class RemoveVideosRequest extends BaseRequest {
        private String albumType;
        private String[] ids;

        public RemoveVideosRequest(String albumType, String[] ids) {
            this.albumType = albumType;
            // Stores the ids array itself, not a copy.
            this.ids = ids;
        }

        public String getAlbumType() {
            return albumType;
        }

        public String[] getIds() {
            return ids;
        }

        @Override
        public int getCode() {
            // Unlike 180, 168, 171 and 156, this request names no response class of its own.
            return 155;
        }
    }

    /**
     * Makes video id the cover (head) video of the own album.
     */
    public static class CoverVideoRequest extends BaseRequest {
        private String id;

        public CoverVideoRequest(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        @Override
        public int getCode() {
            return 157;
        }
    }

    /**
     * Buys a video: billType "1" a listed video (vid), "3" the private video of a chat message
     * (thumb + url).
     */
    public static class BuyVideoRequest extends BaseRequest {
        /**
         * Which fields matter depends on billType: vid for "1", and thumbUrl, albumUrl and msgId
         * for "3". uid is stored either way.
         */
        private String billType;
        private String vid;
        private String uid;
        private String thumbUrl;
        private String albumUrl;
        private String msgId;

        public BuyVideoRequest(String billType, String vid, String uid, String thumbUrl, String albumUrl, String msgId) {
            this.billType = billType;
            this.vid = vid;
            this.uid = uid;
            this.thumbUrl = thumbUrl;
            this.albumUrl = albumUrl;
            this.msgId = msgId;
        }

        public String getVid() {
            return vid;
        }

        public String getUid() {
            return uid;
        }

        public String getAlbumUrl() {
            return albumUrl;
        }

        @Override
        public int getCode() {
            return 176;
        }
    }

    /**
     * Shares video vid (177) or collects videos ids into the chat vchat (178).
     */
    public static class VideoActionRequest extends BaseRequest {
        /**
         * Here the caller picks the code, and getCode returns it unchecked, so pass only 177 or
         * 178.
         */
        private int code;
        private String vchat;
        private String[] ids;

        public VideoActionRequest(int code, String vchat, String[] ids) {
            this.code = code;
            this.vchat = vchat;
            this.ids = ids;
        }

        @Override
        public int getCode() {
            return code;
        }
    }
}
