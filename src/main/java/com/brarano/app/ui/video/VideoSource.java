package com.brarano.app.ui.video;

import java.io.Serializable;

/**
 * What a {@link PureVideoFragment} plays: a video url or local path, or a file from the app's
 * assets, with an image (drawable or url) shown until the video starts.
 */
public class VideoSource implements Serializable {

    private String url;
    private String assetName;
    /**
     * 0 means no drawable, and PureVideoFragment then falls back to thumbUrl.
     */
    private int previewRes;
    private String thumbUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Same field as setUrl; whichever of the two is called last wins.
     */
    public void setVideoUrl(String videoUrl) {
        this.url = videoUrl;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public int getPreviewRes() {
        return previewRes;
    }

    public void setPreviewRes(int previewRes) {
        this.previewRes = previewRes;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
