/*
 * Single analytics entry point that forwards each tracking call to a FirebaseTracker, which also
 * feeds Facebook. The delegate exists only when AppUtils reports the Google channel; on any other
 * channel every method here does nothing. Callers get the one instance through getInstance and
 * should call initialize with a Context before logging, because the delegate drops calls until
 * then.
 */
package com.brarano.app.analytics;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.base.BaseAnalytics;

public class AnalyticsManager extends BaseAnalytics implements AnalyticsTracker {

    private static volatile AnalyticsManager instance;
    /**
     * Null outside the Google channel; each forwarding method checks it before use.
     */
    private FirebaseTracker delegate = null;

    private AnalyticsManager() {
        if (AppUtils.isGoogleChannel()) {
            this.delegate = new FirebaseTracker();
        }
    }

    public static AnalyticsManager getInstance() {
        // Double-checked locking: the outer check avoids the lock once the instance exists, the
        // inner check stops two racing threads from each building one, and volatile makes the
        // finished object visible to other threads.
        if (instance == null) {
            synchronized(AnalyticsManager.class)
            {
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void initialize(Context context) {
        if (delegate != null) {
            delegate.initialize(context);
            // Pushes the channel from AppUtils right after setup, so both Firebase and Facebook
            // record it as a user property.
            delegate.setChannel(AppUtils.getChannel());
        }
    }

    @Override
    public void endScreen(Context context, String name) {
        if (delegate != null) {
            delegate.endScreen(context, name);
        }
    }

    @Override
    public void trackScreen(Context context, String name) {
        if (delegate != null) {
            delegate.trackScreen(context, name);
        }
    }

    @Override
    public void setUserId(String userId) {
        if (delegate != null) {
            delegate.setUserId(userId);
        }
    }

    @Override
    public void logEvent(Context context, String name, java.util.Map<String, String> params) {
        if (delegate != null) {
            delegate.logEvent(context, name, params);
        }
    }

    @Override
    public void logSimpleEvent(Context context, String name) {
        if (delegate != null) {
            delegate.logSimpleEvent(context, name);
        }
    }

    @Override
    public void setChannel(String channel) {
        if (delegate != null) {
            // Routes the value to setDynamicLinks, so it lands in the Firebase user property
            // meow_dynamic_links and Facebook is not called.
            delegate.setDynamicLinks(channel);
        }
    }

    @Override
    public void logPurchaseEvent(Context context, String name, String price, java.util.Map<String, String> map) {
        if (delegate != null) {
            delegate.logPurchaseEvent(context, name, price, map);
        }
    }

    public void fetchAppInstanceId(OnCompleteListener<String> listener) {
        if (delegate != null) {
            delegate.fetchAppInstanceId(listener);
        }
    }

    @Override
    protected void onEvent(int i, int i2, Object o, Object o2) {

    }
}
