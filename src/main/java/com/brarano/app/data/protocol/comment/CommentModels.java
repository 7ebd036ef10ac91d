/*
 * Request and reply types for video comments. List requests page through the comments of a vid,
 * and CommentListResponse's more flag tells whether another page exists. The send request carries
 * only ids and text. VideoRequest serves four codes from one class and picks its reply type from
 * the code it was built with.
 */
package com.brarano.app.data.protocol.comment;

import com.brarano.app.data.model.VideoComment;
import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;

import java.io.Serializable;

/**
 * Video comments and likes (CommentManager): 159 a page of comments, 160 a new comment,
 * 161 like, 162 unlike, 164 the counts of a video, 169 a view of a video.
 */
public class CommentModels {

    /**
     * page is sent unchanged; asking for page + 1 is only worthwhile while the previous reply's
     * isMore was true.
     */
    public static class CommentListRequest extends BaseRequest {
        private String vid;
        private int page;

        public CommentListRequest(String vid, int page) {
            this.vid = vid;
            this.page = page;
        }

        public String getVid() {
            return vid;
        }

        public int getPage() {
            return page;
        }

        @Override
        public int getCode() {
            return 159;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return CommentListResponse.class;
        }
    }

    public static class CommentListResponse extends BaseResponse {
        private VideoComment[] data;
        private boolean more;

        public VideoComment[] getData() {
            return data;
        }

        public boolean isMore() {
            return more;
        }
    }

    /**
     * A comment on video vid (of user userId) by fromUid, as a reply to toUid when set.
     */
    public static class SendCommentRequest extends BaseRequest {
        private String vid;
        private String userId;
        private String text;
        private String fromUid;
        /**
         * toUid may stay null for a top-level comment; the class sets no response class, so
         * BaseRequest's default parses the 160 reply.
         */
        private String toUid;

        public SendCommentRequest(String vid, String userId, String text, String fromUid, String toUid) {
            this.vid = vid;
            this.userId = userId;
            this.text = text;
            this.fromUid = fromUid;
            this.toUid = toUid;
        }

        public String getVid() {
            return vid;
        }

        @Override
        public int getCode() {
            return 160;
        }
    }

    /**
     * Code 161 likes the video, 162 takes the like back; 164 asks for its counts and 169 counts
     * a view.
     */
    public static class VideoRequest extends BaseRequest {
        /**
         * transient keeps code out of the serialized body, so it only selects the request code and
         * the reply type and never appears as a JSON field.
         */
        private transient int code;
        private String vid;

        public VideoRequest(int code, String vid) {
            this.code = code;
            this.vid = vid;
        }

        public String getVid() {
            return vid;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            // Only 164 yields counts: new VideoRequest(164, vid) is parsed as VideoCountResponse,
            // while 161, 162, 169 or any other code falls back to the plain BaseResponse.
            return code == 164 ? VideoCountResponse.class : BaseResponse.class;
        }
    }

    /**
     * Body of the 164 reply: the like, comment and share totals plus the liked flag; there are no
     * setters, so the values come only from parsing the reply.
     */
    public static class VideoCounts implements Serializable {
        private int likes;
        private int comments;
        private int shares;
        private boolean liked;

        public int getLikes() {
            return likes;
        }

        public int getComments() {
            return comments;
        }

        public int getShares() {
            return shares;
        }

        public boolean isLiked() {
            return liked;
        }
    }

    public static class VideoCountResponse extends BaseResponse {
        private VideoCounts data;

        public VideoCounts getData() {
            return data;
        }
    }
}
