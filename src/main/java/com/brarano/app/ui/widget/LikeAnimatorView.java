/*
 * Sends every touch to a GestureDetector: a confirmed single tap becomes performClick, while a
 * double tap records the touch point, starts a value animator and calls the callback. The animator
 * writes its progress into heartProgress and invalidates the view. dispatchDraw then paints a
 * heart over the children, with its size and opacity derived from that progress. A new double tap
 * cancels the running animation and restarts it at the new point, and detaching from the window
 * also cancels it.
 */
package com.brarano.app.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Layer over a video that turns a double tap into a like: a red heart grows and fades where the
 * finger was, and the callback is told. A single tap is passed on as a normal click.
 */
public class LikeAnimatorView extends FrameLayout {

    /**
     * Milliseconds for the whole grow-and-fade.
     */
    private static final long HEART_DURATION = 800;

    private final Paint heartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heartPath = new Path();
    private final GestureDetector gestureDetector;
    private final float heartSize;

    private float heartX;
    private float heartY;
    /** 0..1 progress of the heart animation, or -1 when no heart is shown. */
    private float heartProgress = -1;
    private ValueAnimator heartAnimator;

    private DoubleClickCallback doubleClickCallback;

    public LikeAnimatorView(Context context) {
        this(context, null);
    }

    public LikeAnimatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeAnimatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // Full width and height of the heart: 80 dp in pixels.
        heartSize = 80 * getResources().getDisplayMetrics().density;
        heartPaint.setColor(0xFFFF3B5C);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming to this view and
                // its detector; without it the taps would not be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout passes with no second tap, so a double
                // tap never also clicks.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showHeart(e.getX(), e.getY());
                if (doubleClickCallback != null) {
                    doubleClickCallback.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void setDoubleClickCallback(DoubleClickCallback callback) {
        this.doubleClickCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch handling goes through the detector, and its result decides whether the view
        // consumes the event.
        return gestureDetector.onTouchEvent(event);
    }

    private void showHeart(float x, float y) {
        heartX = x;
        heartY = y;
        if (heartAnimator != null) {
            heartAnimator.cancel();
        }
        heartAnimator = ValueAnimator.ofFloat(0f, 1f);
        heartAnimator.setDuration(HEART_DURATION);
        heartAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The final value 1 maps to -1, so the last frame clears the heart instead of
                // leaving a fully transparent one behind.
                heartProgress = value >= 1f ? -1 : value;
                invalidate();
            }
        });
        heartAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (heartAnimator != null) {
            heartAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (heartProgress < 0) {
            return;
        }
        // Grows to full size in the first third, then fades out.
        float scale = Math.min(1f, 0.5f + heartProgress * 1.5f);
        // Worked values: progress 0 gives scale 0.5 (40 dp) and full opacity; 1/3 gives full size;
        // 0.665 gives alpha 0.5; 1 gives alpha 0.
        float alpha = heartProgress < 0.33f ? 1f : 1f - (heartProgress - 0.33f) / 0.67f;
        float size = heartSize * scale;
        heartPaint.setAlpha(Math.round(255 * alpha));
        float left = heartX - size / 2f;
        float top = heartY - size / 2f;
        heartPath.reset();
        // Two mirrored cubic curves run from the notch at 30% of the height down to the tip at
        // 95%, one bulging left and one right; filled together they form the heart.
        heartPath.moveTo(left + size / 2f, top + size * 0.3f);
        heartPath.cubicTo(left + size * 0.15f, top - size * 0.1f, left - size * 0.25f, top + size * 0.45f,
                left + size / 2f, top + size * 0.95f);
        heartPath.moveTo(left + size / 2f, top + size * 0.3f);
        heartPath.cubicTo(left + size * 0.85f, top - size * 0.1f, left + size * 1.25f, top + size * 0.45f,
                left + size / 2f, top + size * 0.95f);
        canvas.drawPath(heartPath, heartPaint);
    }

    public interface DoubleClickCallback {
        void onDoubleClick();
    }
}
