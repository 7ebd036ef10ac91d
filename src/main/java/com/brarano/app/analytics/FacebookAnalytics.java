/*
 * Sends events, the user id, a channel property and purchases to the Facebook SDK through an
 * AppEventsLogger that initialize builds. Except for setUserId and setChannel, which use static
 * calls, the logging methods check the logger first, so they do nothing before initialize.
 * logEvent also emits the standard registration event for sign-ups. logPurchaseEvent rewrites the
 * caller's map into Facebook's in-app purchase keys and logs a USD amount parsed from the price
 * text. Screen calls are accepted but do nothing.
 */
package com.brarano.app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

public class FacebookAnalytics implements AnalyticsTracker {
    private AppEventsLogger facebookLogger;

    /**
     * Copies every entry as a string; returns null, not an empty Bundle, when the map is null or
     * empty, so callers must allow for null.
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

    @Override
    public void setUserId(String userId) {
        AppEventsLogger.setUserID(userId);
    }

    public void initialize(Context context) {
        // The SDK is initialized at most once and only one logger is kept, so repeated calls leave
        // both unchanged.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context.getApplicationContext());
        }

        if (facebookLogger == null) {
            facebookLogger = AppEventsLogger.newLogger(context.getApplicationContext());
        }
    }

    @Override
    public void endScreen(Context context, String name) {
    }

    @Override
    public void trackScreen(Context context, String name) {
    }

    @Override
    public void logEvent(Context context, String name, Map<String, String> params) {
        if (facebookLogger != null) {
            final Bundle bundle = toBundle(params);
            // name must be non-null, since it is compared with equals below after this call.
            facebookLogger.logEvent(name, bundle);

            // A registration event with no params gets a null bundle, so an empty one is used
            // here.
            if (name.equals("Signup_Success")) {
                final Bundle regBundle = bundle != null ? bundle : new Bundle();
                // Copies sign_type into the registration-method key; if sign_type is absent the
                // key is stored with a null value. This reuses the same Bundle that was already
                // passed to the first logEvent call.
                regBundle.putString("fb_registration_method", regBundle.getString("sign_type"));
                facebookLogger.logEvent("fb_mobile_complete_registration", regBundle);
            }
        }
    }

    @Override
    public void logSimpleEvent(Context context, String name) {
        if(facebookLogger != null) {
            facebookLogger.logEvent(name);
        }
    }

    @Override
    public void setChannel(String channel) {
        Bundle bundle = new Bundle();
        bundle.putString("meowchat_channel", channel);
        // Static call, so it works even before initialize; the completion callback ignores the
        // response.
        AppEventsLogger.updateUserProperties(bundle, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
            }
        });
    }

    @Override
    public void logPurchaseEvent(Context context, String name, String price, Map<String, String> params) {
        // Only Buy_Success is reported, and params must be non-null and mutable: the three
        // purchase fields are removed from the caller's map and re-added under Facebook keys, so
        // the caller sees the rewritten map afterwards.
        if (facebookLogger != null && "Buy_Success".equals(name)) {
            final String productId = params.remove("product_id");
            final String purchaseTime = params.remove("time");
            final String purchaseToken = params.remove("token");

            // These two keys always go in, so the map is never empty and toBundle below always
            // returns a Bundle.
            params.put("fb_iap_product_type", "inapp");
            params.put("fb_iap_package_name", "com.brarano.app");
            // Empty or missing values are dropped; for example, a map with product_id "gold_100"
            // and no time ends with fb_iap_product_id but no fb_iap_purchase_time.
            if (!TextUtils.isEmpty(productId)) {
                params.put("fb_iap_product_id", productId);
            }
            if (!TextUtils.isEmpty(purchaseTime)) {
                params.put("fb_iap_purchase_time", purchaseTime);
            }
            if (!TextUtils.isEmpty(purchaseToken)) {
                params.put("fb_iap_purchase_token", purchaseToken);
            }

            Bundle bundle = toBundle(params);
            // Strips a "$" and whitespace, e.g. " $4.99" becomes 4.99; a price in any other
            // format is not logged.
            if (price == null) {
                return;
            }
            String dec = price.replace("$", "");
            dec = dec.trim();
            Double v;
            try {
                v = Double.valueOf(dec);
            } catch (NumberFormatException e) {
                return;
            }
            // The amount is always logged in USD, whatever the price text said.
            Currency c = Currency.getInstance("USD");
            String message = "onPayEvent Buy_Success value=" + v + ", currency code=" + c.getCurrencyCode() + ", param=" + bundle.toString();
            // BigDecimal.valueOf goes through the Double's string form, so 4.99 is logged as
            // exactly 4.99.
            facebookLogger.logPurchase(BigDecimal.valueOf(v), c, bundle);
        }
    }
}
