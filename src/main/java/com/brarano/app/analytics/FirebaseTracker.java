/*
 * Sends each analytics call to Firebase Analytics and to a FacebookAnalytics instance that this
 * class creates and initializes itself. Both back ends are set up in initialize, and each method
 * skips a back end whose field is still null, so calls made before initialize are dropped. Event
 * parameters arrive as a string map and become a Bundle for Firebase, and purchase events also
 * carry a parsed USD value. Where both back ends are called, Firebase goes first, which matters
 * for purchases because Facebook rewrites the shared map.
 */
package com.brarano.app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class FirebaseTracker implements AnalyticsTracker {
    private FirebaseAnalytics firebaseAnalytics;
    private FacebookAnalytics facebookAnalytics;

    /**
     * Returns null for a null or empty map; Firebase's logEvent accepts that as "no parameters".
     */
    private Bundle toBundle(final Map<String, String> map) {
        Bundle bundle = null;
        if (map != null && map.size() > 0) {
            bundle = new Bundle();
            for (String key : map.keySet()) {
                bundle.putString(key, map.get(key));
            }
        }
        return bundle;
    }

    public void endScreen(Context context, String name) {
        if (facebookAnalytics != null) {
            facebookAnalytics.endScreen(context, name);
        }
    }

    public void trackScreen(Context context, String name) {
        if (firebaseAnalytics != null) {
            // context must be an Activity, or the cast throws ClassCastException; no screen class
            // override is given.
            firebaseAnalytics.setCurrentScreen((Activity) context, name, null);
        }
        if (facebookAnalytics != null) {
            facebookAnalytics.trackScreen(context, name);
        }
    }

    public void setDynamicLinks(String k) {
        if(firebaseAnalytics != null) {
            firebaseAnalytics.setUserProperty("meow_dynamic_links", k);
        }
    }

    @Override
    public void setUserId(String userId) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserId(userId);
        }
        if (facebookAnalytics != null) {
            facebookAnalytics.setUserId(userId);
        }
    }

    public void initialize(Context context) {
        // Each back end is created once, so repeated calls are harmless; collection is switched on
        // when Firebase is first obtained.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        }
        if (facebookAnalytics == null) {
            facebookAnalytics = new FacebookAnalytics();
            facebookAnalytics.initialize(context);
        }
    }

    public void fetchAppInstanceId(OnCompleteListener<String> listener) {
        if (firebaseAnalytics != null) {
            // Before initialize nothing happens, and the listener is never called.
            firebaseAnalytics.getAppInstanceId().addOnCompleteListener(listener);
        }
    }

    public void logEvent(Context context, String name, Map<String, String> params) {
        if (firebaseAnalytics != null) {
            final Bundle bundle = toBundle(params);
            firebaseAnalytics.logEvent(name, bundle);
        }
        if (facebookAnalytics != null) {
            // Receives the same map object; Facebook's plain event path only reads it, unlike its
            // purchase path.
            facebookAnalytics.logEvent(context, name, params);
        }
    }

    public void logSimpleEvent(Context context, String name) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(name, null);
        }
        if (facebookAnalytics != null) {
            facebookAnalytics.logSimpleEvent(context, name);
        }
    }

    @Override
    public void setChannel(String channel) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserProperty("meowchat_channel", channel);
        }
        if (facebookAnalytics != null) {
            facebookAnalytics.setChannel(channel);
        }
    }

    @Override
    public void logPurchaseEvent(Context context, final String name, final String price, final Map<String, String> map) {
        if (firebaseAnalytics != null) {
            Bundle bundle = toBundle(map);
            // Price is optional: with an empty price or one that fails to parse, the event is
            // still logged, just without value and currency.
            if (!TextUtils.isEmpty(price)) {
                try {
                    // Only "$" is stripped, and parseDouble ignores surrounding spaces, so "
                    // $4.99" gives 4.99 while "4,99" throws and the exception is swallowed below.
                    Double v = Double.parseDouble(price.replace("$",""));
                    // Needed because toBundle returns null for an empty map.
                    if (null == bundle) {
                        bundle = new Bundle();
                    }
                    bundle.putDouble(FirebaseAnalytics.Param.VALUE, v);
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                } catch (Exception ignore) {}

            }
            firebaseAnalytics.logEvent(name, bundle);

        }
        if (facebookAnalytics != null) {
            // Runs after the Firebase bundle is built, because Facebook's purchase path removes
            // product_id, time and token from this same map and adds its own keys.
            facebookAnalytics.logPurchaseEvent(context, name, price, map);
        }
    }
}
