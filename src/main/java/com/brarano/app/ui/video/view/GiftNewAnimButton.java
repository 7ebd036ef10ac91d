/*
 * Image button that runs an endless scale pulse for as long as it is attached to a window,
 * starting it on attach and cancelling it on detach.
 */
package com.brarano.app.ui.video.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image button that gently pulses while it is on screen, to draw the eye to the room card.
 */
public class GiftNewAnimButton extends ImageView {

    private ObjectAnimator pulse;

    public GiftNewAnimButton(Context context) {
        super(context);
    }

    public GiftNewAnimButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftNewAnimButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilt on each attach, so a re-attached view pulses again; the keyframes at equal
        // fractions reach 1.15 at 600 ms and return to 1 at 1200 ms.
        pulse = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.15f, 1f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.15f, 1f));
        pulse.setDuration(1200);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // An infinite animator would otherwise keep running for an off-screen view; it is dropped
        // and recreated on the next attach.
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        super.onDetachedFromWindow();
    }
}
