// Stand-in for Play Billing v4 (a service, not rebuilt): BillingClient, a store that connects but sells nothing: it knows no product and holds no purchase, so nothing is ever paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

/**
 * Results arrive on the main thread, as the real client delivers them. A test makes a purchase
 * succeed only by its own call: building a {@link Purchase} and handing it to the
 * {@link PurchasesUpdatedListener}.
 */
public class BillingClient {
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    private static final int OK = 0;
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int DEVELOPER_ERROR = 5;
    private static final int ITEM_NOT_OWNED = 8;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /**
     * The context is ignored here, while the real builder keeps it and its build() throws
     * IllegalArgumentException when no context was given.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The connection here always succeeds on the next main-loop turn, and
     * onBillingServiceDisconnected is never called, unlike the real client, which binds to the
     * Play Store service and calls it when that connection is lost.
     */
    public void startConnection(final BillingClientStateListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(result(OK));
            }
        });
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(result(ready ? OK : SERVICE_DISCONNECTED), Collections.<Purchase>emptyList());
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // no product is on sale here
                listener.onSkuDetailsResponse(result(ready ? OK : SERVICE_DISCONNECTED), Collections.<SkuDetails>emptyList());
            }
        });
    }

    /**
     * This returns ITEM_UNAVAILABLE without showing any screen, whereas the real client opens the
     * Play purchase dialog, returns OK once it is launched and reports the outcome to the
     * PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(SERVICE_DISCONNECTED);
        }
        if (params.getSkuDetails() == null) {
            return result(DEVELOPER_ERROR);
        }
        return result(ITEM_UNAVAILABLE);
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // the store holds no purchase to consume
                listener.onConsumeResponse(result(ready ? ITEM_NOT_OWNED : SERVICE_DISCONNECTED), params.getPurchaseToken());
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(result(ready ? ITEM_NOT_OWNED : SERVICE_DISCONNECTED));
            }
        });
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }
}
