package com.brarano.app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brarano.app.core.MeowApp;

/**
 * Short toasts with the application context. Calls from other threads (for example the web
 * page's JavaScript bridge) are posted to the main thread.
 */
public class ToastUtils2 {

    /**
     * Bound to the main looper when the class loads, whichever thread loads it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(final CharSequence text) {
        // Off the main thread the call is posted, and it runs again on the main thread, where it
        // shows the toast.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        Toast.makeText(MeowApp.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        // The string is read on the calling thread, then posted if needed.
        show(MeowApp.getAppContext().getString(resId));
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToastMessage(int resId) {
        show(resId);
    }

    public static void showHint(int resId) {
        show(resId);
    }
}
