/*
 * Both dimensions are set only by the constructor and read through getters; there are no setters.
 */
package com.brarano.app.data.camera;

/**
 * The preview size the camera was opened with.
 */
public class CameraState {
    private int previewWith;
    private int previewHeight;

    /**
     * No check is made here, so a zero or negative size is stored as given.
     */
    public CameraState(int previewWith, int previewHeight) {
        this.previewWith = previewWith;
        this.previewHeight = previewHeight;
    }

    public int getPreviewWith() {
        return previewWith;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }
}
