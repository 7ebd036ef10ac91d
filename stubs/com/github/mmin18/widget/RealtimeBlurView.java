// Stand-in for RealtimeBlurView (not served): a view that draws a blurred, tinted copy of the window content behind it (box blur on a downsampled snapshot instead of RenderScript).
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class RealtimeBlurView extends View {
    /**
     * Downsample factor, blur radius and overlay tint are fixed here, and the attribute set is
     * only passed to View. The library reads all three from XML attributes and has setters for
     * them.
     */
    private static final int DOWNSAMPLE = 4;
    private static final int BLUR_RADIUS = 4;
    private static final int OVERLAY_COLOR = 0xAAFFFFFF;

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mDst = new Rect();
    private Bitmap mBlurred;
    private boolean mCapturing;
    private final int[] mLocation = new int[2];
    private final int[] mRootLocation = new int[2];

    private final ViewTreeObserver.OnPreDrawListener mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (isShown() && getWidth() > 0 && getHeight() > 0) {
                capture();
            }
            return true;
        }
    };

    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
        if (mBlurred != null) {
            mBlurred.recycle();
            mBlurred = null;
        }
        super.onDetachedFromWindow();
    }

    /** Draws the window content under this view into a small bitmap and blurs it. */
    private void capture() {
        View root = getRootView();
        int w = Math.max(1, getWidth() / DOWNSAMPLE);
        int h = Math.max(1, getHeight() / DOWNSAMPLE);
        if (mBlurred == null || mBlurred.getWidth() != w || mBlurred.getHeight() != h) {
            if (mBlurred != null) {
                mBlurred.recycle();
            }
            mBlurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        getLocationInWindow(mLocation);
        root.getLocationInWindow(mRootLocation);
        Canvas canvas = new Canvas(mBlurred);
        canvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        canvas.translate(-(mLocation[0] - mRootLocation[0]), -(mLocation[1] - mRootLocation[1]));
        mCapturing = true;
        try {
            root.draw(canvas);
        } finally {
            mCapturing = false;
        }
        boxBlur(mBlurred, BLUR_RADIUS);
    }

    @Override
    public void draw(Canvas canvas) {
        // while the window is drawn into the snapshot, this view leaves itself out
        if (!mCapturing) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBlurred != null) {
            mDst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(mBlurred, null, mDst, mPaint);
        }
        canvas.drawColor(OVERLAY_COLOR);
    }

    /**
     * This stub runs two separable box-blur passes over ARGB pixels on the CPU, where the library
     * uses a RenderScript Gaussian blur.
     */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] src = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        blurPass(src, tmp, w, h, radius, true);
        blurPass(tmp, src, w, h, radius, false);
        bitmap.setPixels(src, 0, w, 0, 0, w, h);
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
