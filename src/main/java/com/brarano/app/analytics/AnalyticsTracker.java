package com.brarano.app.analytics;

import android.content.Context;

import java.util.Map;

/**
 * One analytics back end; AnalyticsManager fans each call out to its trackers.
 */
public interface AnalyticsTracker {

    void initialize(Context context);

    void setUserId(String userId);

    void setChannel(String channel);

    /**
     * trackScreen and endScreen take the same name, so a back end can pair the start and end of
     * one screen.
     */
    void trackScreen(Context context, String name);

    void endScreen(Context context, String name);

    void logEvent(Context context, String name, Map<String, String> params);

    void logSimpleEvent(Context context, String name);

    void logPurchaseEvent(Context context, String name, String price, Map<String, String> map);
}
