/*
 * Hides the host activity's status bar before the dialog appears and brings it back after
 * dismissal. show records whether the bar was visible and hides it, then defers the real
 * super.show by 300 ms through ThreadUtils.runDelayed. dismiss closes the window first and then
 * restores the bar. restorePending is set only when a hide actually happened, and both steps apply
 * only when the context is an Activity.
 */
package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.brarano.app.util.ActivityBarUtils;
import com.brarano.app.util.ThreadUtils;
import com.brarano.app.util.callback.ActionCallback;

public class FullscreenDialog extends Dialog {

    private Context context;
    /**
     * True when the status bar was visible at the most recent hideSystemUi call.
     */
    private boolean wasImmersive = false;
    /**
     * Guards restoreSystemUi so a dismiss with no earlier hide leaves the status bar untouched.
     */
    private boolean restorePending = false;

    public FullscreenDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void hideSystemUi() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            wasImmersive = ActivityBarUtils.isStatusBarVisible(activity);
            if (wasImmersive) {
                restorePending = true;
                ActivityBarUtils.setStatusBarVisible(activity, false);
            }
        }
    }

    /**
     * restorePending is cleared before acting, so a second dismiss does nothing. If show runs
     * twice before dismiss, the second call sees the bar already hidden and records false, so
     * restore keeps it hidden.
     */
    private void restoreSystemUi() {
        if (context instanceof Activity && restorePending) {
            Activity activity = (Activity) context;
            restorePending = false;
            if (wasImmersive) {
                ActivityBarUtils.setStatusBarVisible(activity, true);
            } else {
                ActivityBarUtils.setStatusBarVisible(activity, false);
            }
        }
    }

    /**
     * Skips both the status-bar hiding and the delay.
     */
    public void showDirectly() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        restoreSystemUi();
    }

    @Override
    public void show() {
        hideSystemUi();
        // For these 300 ms the bar is already hidden but the dialog is not yet showing.
        ThreadUtils.runDelayed(300L, new ActionCallback() {
            @Override
            public void onAction(Object... params) {
                showDirectly();
            }
        });
    }
}
