package com.brarano.app.logic.liveroom.player;

import android.content.Context;
import android.view.TextureView;

/**
 * The surface a camera preview is drawn on; once the preview size is known it keeps that aspect
 * ratio, filling its width.
 */
public class LRTextureView extends TextureView {
    private int previewWidth;
    private int previewHeight;

    public LRTextureView(Context context) {
        super(context);
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (previewWidth > 0 && previewHeight > 0) {
            int width = getMeasuredWidth();
            // The height follows the preview's ratio. For example, a width of 1080 with a 640x480
            // preview gives 1080 * 480 / 640 = 810.
            setMeasuredDimension(width, width * previewHeight / previewWidth);
        }
    }
}
