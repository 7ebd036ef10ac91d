// Stand-in for the Facebook SDK (a service, not rebuilt): AppLinkData, read from the launching intent; deferred links come from Facebook's server, which is not here, so there are none.
package com.facebook.applinks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class AppLinkData {
    private static final String BUNDLE_AL_APPLINK_DATA_KEY = "al_applink_data";

    private Uri targetUri;
    private String ref;
    private String promotionCode;
    private Bundle argumentBundle;
    private Bundle refererData;

    private AppLinkData() {
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, final CompletionHandler completionHandler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                completionHandler.onDeferredAppLinkDataFetched(null);
            }
        }).start();
    }

    /** The app link the activity was opened with: the al_applink_data extra, else the intent's data uri; null if neither. */
    public static AppLinkData createFromActivity(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return null;
        }
        AppLinkData data = new AppLinkData();
        Bundle applinkData = intent.getBundleExtra(BUNDLE_AL_APPLINK_DATA_KEY);
        if (applinkData != null) {
            String target = applinkData.getString("target_url");
            data.targetUri = target != null ? Uri.parse(target) : null;
            data.argumentBundle = applinkData;
            data.refererData = applinkData.getBundle("referer_app_link");
        } else if (intent.getData() != null) {
            data.targetUri = intent.getData();
        } else {
            return null;
        }
        if (data.targetUri != null && data.targetUri.isHierarchical()) {
            data.ref = data.targetUri.getQueryParameter("fb_ref");
            data.promotionCode = data.targetUri.getQueryParameter("promo_code");
        }
        return data;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public String getRef() {
        return ref;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public Bundle getArgumentBundle() {
        return argumentBundle;
    }

    public Bundle getRefererData() {
        return refererData;
    }
}
