package com.brarano.app.common.mcamera;

import com.seu.magicfilter.filter.helper.MagicFilterType;
import com.seu.magicfilter.widget.base.MagicBaseView;

/**
 * The filter camera of the video recorder (WndMediaRecorder): preview on a MagicBaseView with
 * filters, beauty and an optional watermark, and recording through that view.
 */
public interface CameraController {
    /**
     * magicBaseView is both the preview and the recorder, so every later call acts on the view
     * given here.
     */
    void init(MagicBaseView magicBaseView, boolean waterMark);

    /**
     * Turns the flash on or off; false when the camera has no flash to switch.
     */
    boolean switchLight(boolean lightOn);

    void onPause();

    void onResume();

    boolean isFrontCamera();

    void setRecording(boolean recording);

    void setFilter(MagicFilterType magicFilterType, boolean beauty);

    void switchCamera();

    void setVideoRecordListener(MagicBaseView.VideoRecordListener listener);
}
