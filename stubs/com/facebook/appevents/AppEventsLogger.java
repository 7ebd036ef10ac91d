// Stand-in for the Facebook SDK (a service, not rebuilt): AppEventsLogger, writes the app events to the log instead of sending them.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";
    private static String userID;

    private AppEventsLogger() {
    }

    /**
     * The context is ignored here, whereas the Facebook SDK's logger uses it to find the app.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void setUserID(String userID) {
        AppEventsLogger.userID = userID;
    }

    public static void updateUserProperties(Bundle parameters, GraphRequest.Callback callback) {
        Log.d(TAG, "user properties of " + userID + ": " + parameters);
        if (callback != null) {
            // there is no Graph API here to take them
            callback.onCompleted(new GraphResponse("no Graph API server"));
        }
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d(TAG, "event " + eventName + " " + parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.d(TAG, "purchase " + purchaseAmount + " " + currency.getCurrencyCode() + " " + parameters);
    }
}
