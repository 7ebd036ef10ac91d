// Stand-in for Firebase (a service, not rebuilt): FirebaseAnalytics, writes the events to the log instead of sending them; the app instance id is made and kept on the device, as the real one is.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final Context context;
    private boolean collectionEnabled = true;

    public static final class Param {
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";

        private Param() {
        }
    }

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The flag is kept only in this object, so it resets with the process and only silences the
     * log. The library persists the setting across app launches.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        log("screen " + screenName + " (" + (screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName()) + ")");
    }

    public void setUserProperty(String name, String value) {
        log("user property " + name + "=" + value);
    }

    public void setUserId(String id) {
        log("user id " + id);
    }

    public void logEvent(String name, Bundle params) {
        log("event " + name + " " + params);
    }

    public Task<String> getAppInstanceId() {
        SharedPreferences prefs = context.getSharedPreferences("firebase_analytics", Context.MODE_PRIVATE);
        String id = prefs.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_instance_id", id).apply();
        }
        return Tasks.forResult(id);
    }

    private void log(String what) {
        if (collectionEnabled) {
            Log.d(TAG, what);
        }
    }
}
