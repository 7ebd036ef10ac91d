/*
 * Holds the fields of one store purchase, which are filled only through setters. The class has no
 * getters, so its values are read back only by reflection, as a serializer does.
 */
package com.brarano.app.billing.google;

/**
 * A store purchase as the server receives it (written out with Gson).
 */
public class PurchaseInfo {
    private String type;
    private String orderId;
    private String packageName;
    private String productId;
    /**
     * A field that is never set keeps its language default: the strings stay null, and
     * purchaseTime and purchaseState stay 0.
     */
    private long purchaseTime;
    private int purchaseState;
    private String developerPayload;
    private String purchaseToken;
    private String originalJson;
    private String signature;

    public void setType(String type) {
        this.type = type;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    /**
     * originalJson and signature are kept as given, separately from the parsed fields above, so
     * all of them travel together in one object.
     */
    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
