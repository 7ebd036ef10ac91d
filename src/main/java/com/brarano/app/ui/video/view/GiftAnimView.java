/*
 * Shows one gift banner at a time over the activity's content view, keeping the banner and its
 * animation in static fields shared by every call. show first releases any banner still on screen,
 * then inflates and fills a new one, adds it at the start edge, centred vertically, and runs a
 * slide-in followed by a delayed fade-out. When the animation ends, the banner is removed only if
 * it is still the current one. release can be called at any time to stop and drop the banner
 * early.
 */
package com.brarano.app.ui.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;

/**
 * Banner for a received gift: the sender's avatar, a line of text and the gift image slide in over
 * the activity, stay for a moment and fade out. One banner at a time; a new one replaces it.
 */
public class GiftAnimView {

    private static final long SLIDE_MS = 400L;
    /**
     * Slide, stay and fade add up to 400 + 2500 + 400 = 3300 ms on screen.
     */
    private static final long STAY_MS = 2500L;
    private static final long FADE_MS = 400L;

    private static View current;
    private static AnimatorSet animator;

    public static void show(Activity activity, String avatarUrl, String message, String giftUrl) {
        // Done first, so a new gift cuts off the previous banner at once rather than stacking.
        release();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With no content view nothing is shown, though the earlier banner has already been
        // released.
        if (content == null) {
            return;
        }
        final View view = LayoutInflater.from(activity).inflate(R.layout.view_gift_anim, content, false);
        ImageLoader.getInstance().displayImage((ImageView) view.findViewById(R.id.iv_avatar), avatarUrl);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        ImageLoader.getInstance().displayImage((ImageView) view.findViewById(R.id.iv_gift), giftUrl);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
        content.addView(view, lp);
        current = view;

        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The banner starts a full screen width off the left edge, e.g. -1080 px on a 1080 px
        // screen, and slides to 0.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -width, 0f);
        slideIn.setDuration(SLIDE_MS);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        fadeOut.setDuration(FADE_MS);
        // Sequential play means the fade begins 2500 ms after the slide ends.
        fadeOut.setStartDelay(STAY_MS);
        animator = new AnimatorSet();
        animator.playSequentially(slideIn, fadeOut);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view captured at creation is compared with the current one, so a banner that
                // was replaced cannot remove its successor.
                if (current == view) {
                    remove();
                }
            }
        });
        animator.start();
    }

    /**
     * Stops and removes the banner on screen, if any.
     */
    public static void release() {
        if (animator != null) {
            // The set is taken out of the field before cancel, because cancel fires
            // onAnimationEnd, which can call remove while this view is still current.
            AnimatorSet running = animator;
            animator = null;
            running.cancel();
        }
        remove();
    }

    private static void remove() {
        // A banner whose view has no parent any more is skipped; the fields are cleared either
        // way.
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
        animator = null;
    }
}
