/*
 * Declares what a camera backend offers callers: choosing and querying the camera id, attaching a
 * preview texture or surface, starting preview, toggling recording, applying a resolution with a
 * record listener, light, zoom, release and file path.
 */
package com.brarano.app.common.mcamera;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.brarano.app.data.RecordCallbacks;
import com.brarano.app.data.camera.CameraState;

public interface CameraControl {
    CameraState getCameraState();
    void setCameraId(int cameraId);
    void setPreviewTexture(SurfaceTexture previewTexture);
    void setPreviewDisplay(SurfaceHolder previewDisplay);
    void release();
    void startPreview();
    void setRecording(boolean recording);
    boolean applyResolution(RecordCallbacks.RecordListener recordListener);
    String switchLight(boolean forceFlash);
    void setZoom(int value);
    int getCameraId();
    boolean isFrontCamera();
    String getFilePath();
}
