// Stand-in for Play Billing v4 (a service, not rebuilt): SkuDetails, a product as the store describes it (JSON).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        new JSONObject(jsonSkuDetails);
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
