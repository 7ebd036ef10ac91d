/*
 * TagListRequest and SaveTagsRequest form a read-and-save pair over GameTag. TagListRequest (148)
 * is answered by TagListResponse, an array of TagGroup, each a title with its tags.
 * SaveTagsRequest (149) sends back the array of GameTag the user picked. SaveTagsRequest declares
 * no reply class, so its reply type is whatever BaseRequest gives by default.
 */
package com.brarano.app.data.protocol.tag;

import com.brarano.app.data.protocol.BaseRequest;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.GameTag;

import java.io.Serializable;

/**
 * Personal tags (LocaleManager): 148 the tags one may pick, in titled groups and in the
 * request's language; 149 saves the user's chosen tags.
 */
public class TagModels {

    public static class TagGroup implements Serializable {
        private String title;
        private GameTag[] tags;

        public String getTitle() {
            return title;
        }

        public GameTag[] getTags() {
            return tags;
        }
    }

    public static class TagListRequest extends BaseRequest {
        @Override
        public int getCode() {
            return 148;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return TagListResponse.class;
        }
    }

    public static class TagListResponse extends BaseResponse {
        private TagGroup[] data;

        public TagGroup[] getData() {
            return data;
        }
    }

    public static class SaveTagsRequest extends BaseRequest {
        private GameTag[] tags;

        public SaveTagsRequest(GameTag[] tags) {
            // The caller's array itself is kept, not a copy, so changes made to it before the
            // request is sent show up in the request.
            this.tags = tags;
        }

        public GameTag[] getTags() {
            return tags;
        }

        @Override
        public int getCode() {
            return 149;
        }
    }
}
