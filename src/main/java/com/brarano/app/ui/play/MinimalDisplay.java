package com.brarano.app.ui.play;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

/**
 * The SurfaceView a {@link MPlayer} draws into; it sizes the view to the video, either fitting it
 * in the parent or cropping it to fill the parent.
 */
public class MinimalDisplay {

    private final SurfaceView surfaceView;

    public MinimalDisplay(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public SurfaceHolder getHolder() {
        return surfaceView.getHolder();
    }

    void onVideoSizeChanged(int videoWidth, int videoHeight, boolean crop) {
        View parent = (View) surfaceView.getParent();
        // Zero or negative video sizes are skipped, which also avoids dividing by zero.
        if (parent == null || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        // The parent is not laid out yet; the size is not applied, and this code does not retry
        // it.
        if (parentWidth <= 0 || parentHeight <= 0) {
            return;
        }
        float scaleX = (float) parentWidth / videoWidth;
        float scaleY = (float) parentHeight / videoHeight;
        // Parent 1080x1920, video 1280x720: scaleX 0.84375, scaleY about 2.667. Fit takes the
        // smaller one, giving 1080x607; crop takes the larger one, giving 3413x1920, which
        // overflows the parent.
        float scale = crop ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        // The int cast drops fractions, so the view may be a pixel smaller than the exact scaled
        // size.
        lp.width = (int) (videoWidth * scale);
        lp.height = (int) (videoHeight * scale);
        surfaceView.setLayoutParams(lp);
    }
}
