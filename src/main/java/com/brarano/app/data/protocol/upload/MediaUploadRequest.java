package com.brarano.app.data.protocol.upload;

import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.data.protocol.UploadFileRequest;
import com.brarano.app.data.protocol.UploadFileResponse;

/**
 * Upload of a user's picture (type 1) or video (type 3) for FileUploadManager; the reply gives the
 * file's url.
 */
public class MediaUploadRequest extends UploadFileRequest {
    /**
     * Hands both values straight to the UploadFileRequest setters. The upload type (1 or 3) is not
     * set here.
     */
    public MediaUploadRequest(String fileName, String saveKey) {
        setFileName(fileName);
        setSAVE_KEY(saveKey);
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return MediaUploadResponse.class;
    }

    /**
     * Adds url to the base upload reply. getResponseClass must name this class, or url is not
     * read.
     */
    public static class MediaUploadResponse extends UploadFileResponse {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
