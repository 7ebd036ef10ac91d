/*
 * Drives Google Play one-time and subscription purchases for an order and reports the outcome to
 * the app. startBilling keeps the calling activity weakly and connects the BillingClient; after
 * setup succeeds, leftover purchases are settled, with one-time ones consumed and subscriptions
 * acknowledged. startOrderBilling needs a ready client; it looks up the order's product, opens the
 * Play purchase screen and marks a purchase in progress. Play then calls onPurchasesUpdated, which
 * settles the purchases, notifies PayApi, posts a ResultHolder on EventBus and records the result
 * with AccountManager. orderNo, purchasing and activityRef carry state between these calls.
 */
package com.brarano.app.billing.google;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;
import com.brarano.app.data.AccountManager;
import com.brarano.app.billing.PurchaseHandler;
import com.brarano.app.data.net.response.OrderResponse.OrderInfo;
import com.brarano.app.logic.videogame.PayApi;
import com.brarano.app.logic.videogame.model.VipInfo;
import com.brarano.app.ui.ChatActivity;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.VIPCenterActivity;
import com.brarano.app.ui.event.ResultHolder;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.videogame.RandomMatchActivity;
import com.brarano.app.ui.videogame.VideoCardPayActivity;
import com.brarano.app.ui.videogame.VideoPlayerActivity;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener, PurchaseHandler {
    private BillingClient billingClient;
    /**
     * Weak reference, so this manager does not keep a finished activity alive; postPaymentEvent
     * reads it to tag results and show toasts.
     */
    private WeakReference<Activity> activityRef = null;
    /**
     * Reconnect attempts since the last successful setup, capped at 3.
     */
    private int retryCount = 0;
    /**
     * Order number from the latest startOrderBilling call; onPurchasesUpdated reuses it when
     * reporting, so a later order overwrites it.
     */
    private String orderNo;
    /**
     * True from a sent product query until onPurchasesUpdated or the query's failure branch clears
     * it; while it is set, startOrderBilling refuses new orders.
     */
    private boolean purchasing = false;

    private void retryConnection() {
        int count = this.retryCount;
        // Example: after three disconnects with no successful setup between them the count is 3,
        // so a fourth disconnect stops here; onBillingSetupFinished resets the count to 0.
        if (count >= 3) {
            this.retryCount = 3;
            return;
        }
        this.retryCount = count + 1;
        this.ensureConnected();
    }

    private void ensureConnected() {
        if (billingClient != null) {
            // Does nothing before connect has built the client; when the client is already ready
            // it skips reconnecting and goes straight to settling old purchases.
            if (!billingClient.isReady()) {
                billingClient.startConnection(this);
            } else {
                queryPurchases();
            }
        }
    }

    public void connect(final Activity activity) {
        // The client is built once and reused, so later calls only make sure it is connected; the
        // billing library requires pending purchases to be enabled before build.
        if (billingClient == null) {
            BillingClient.Builder builder = BillingClient.newBuilder(activity);
            builder.setListener(this);
            builder.enablePendingPurchases();
            this.billingClient = builder.build();
        }
        ensureConnected();
    }

    private void consumePurchase(final Purchase purchase) {
        // Consuming lets a one-time product be bought again. The result is ignored, so a failed
        // consume is only tried again by the next queryPurchases.
        if (billingClient != null && purchase != null) {
            ConsumeParams.Builder builder = ConsumeParams.newBuilder();
            builder.setPurchaseToken(purchase.getPurchaseToken());
            ConsumeParams param = builder.build();
            billingClient.consumeAsync(param, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                }
            });
        }
    }

    private String buildPurchaseJson(final Purchase purchase) {
        // Packs the purchase into PurchaseInfo for AccountManager; a null purchase yields Gson's
        // JSON "null". The type comes from isAutoRenewing, and only the first SKU is kept.
        PurchaseInfo info = null;
        if (purchase != null) {
            info = new PurchaseInfo();
            info.setType(purchase.isAutoRenewing() ? "subs" : "inapp");
            info.setOrderId(purchase.getOrderId());
            info.setPackageName(purchase.getPackageName());
            if (purchase.getSkus() != null && purchase.getSkus().size() > 0) {
                info.setProductId(purchase.getSkus().get(0));
            }
            info.setPurchaseTime(purchase.getPurchaseTime());
            info.setPurchaseState(purchase.getPurchaseState());
            info.setDeveloperPayload(purchase.getDeveloperPayload());
            info.setPurchaseToken(purchase.getPurchaseToken());
            info.setOriginalJson(purchase.getOriginalJson());
            info.setSignature(purchase.getSignature());
        }
        return new Gson().toJson(info);
    }

    private void queryPurchases() {
        if (billingClient != null) {
            // One-time purchases still owned are consumed, and each subscription goes to
            // acknowledgePurchase, which skips those already acknowledged; both results are
            // ignored unless the code is 0 and the list is non-empty.
            PurchasesResponseListener listener = new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                    if (billingResult != null && billingResult.getResponseCode() == 0 && purchases != null && purchases.size() > 0) {
                        for (final Purchase purchase : purchases) {
                            consumePurchase(purchase);
                        }
                    }
                }
            };
            billingClient.queryPurchasesAsync("inapp", listener);

            PurchasesResponseListener listener2 = new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                    if (billingResult != null && billingResult.getResponseCode() == 0 && purchases != null && purchases.size() > 0) {
                        for (final Purchase purchase : purchases) {
                            acknowledgePurchase(purchase);
                        }
                    }
                }
            };
            billingClient.queryPurchasesAsync("subs", listener2);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reconnects until the retry cap is reached.
        this.retryConnection();
    }

    private void acknowledgePurchase(final Purchase purchase) {
        // Acts only on purchases in state 1 that are not yet acknowledged, so repeated queries do
        // not acknowledge twice; the response is ignored.
        if (
                billingClient != null
                        && purchase != null
                        && 1 == purchase.getPurchaseState()
                        && !purchase.isAcknowledged()
        ) {
            AcknowledgePurchaseParams.Builder ackPurchase = AcknowledgePurchaseParams.newBuilder();
            ackPurchase.setPurchaseToken(purchase.getPurchaseToken());
            AcknowledgePurchaseParams ackPurchaseParams = ackPurchase.build();
            AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                }
            };

            billingClient.acknowledgePurchase(ackPurchaseParams, listener);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any non-zero code ends here with no retry; only a disconnect calls retryConnection.
        if (billingResult.getResponseCode() == 0) {
            this.retryCount = 0;
            queryPurchases();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Cleared first, so a new order can start whatever the outcome.
        purchasing = false;
        Purchase purchase = null;
        int code = billingResult.getResponseCode();
        String err = null;
        boolean ok;
        switch (code) {
            case 0:
                ok = false;
                // Every purchase in the list is settled, but purchase ends up as the last one, and
                // only that one goes to PayApi and to the reports below; ok stays false when code
                // 0 comes with an empty or null list.
                if (purchases != null && purchases.size() > 0) {
                    for (Purchase p : purchases) {
                        purchase = p;
                        if (p.isAutoRenewing()) {
                            acknowledgePurchase(p);
                        } else {
                            consumePurchase(p);
                        }
                    }
                    PayApi.getInstance().handlePurchase(purchase);
                    ok = true;
                }
                break;
            case 1:
                ok = false;
                // Code 1 and every other code differ only in the message shown; both leave
                // purchase null, so no game report is made.
                err = ResourceUtils.getString(2131821547);
                break;
            default:
                ok = false;
                err = ResourceUtils.getString(2131821823);
                break;
        }
        // Assumes the purchase has at least one SKU; a SKU containing "vip", such as "vip_month",
        // selects the VIP report path.
        if (null != purchase && !TextUtils.isEmpty(purchase.getSkus().get(0))) {
            this.reportPurchaseToGame(
                    purchase.getSkus().get(0).contains("vip"),
                    ok,
                    purchase.getOrderId(),
                    orderNo
            );
        }
        // Posted for every outcome, including code 0 with no purchases, where err is null and no
        // toast appears.
        this.postPaymentEvent(ok, err, purchase != null ? purchase.getOrderId() : null);

        // Status is "0" on success and "1" otherwise; orderNo is whatever the last
        // startOrderBilling stored, and with no purchase the JSON is "null".
        AccountManager.getSingleton().logPurchaseResult(orderNo, "" + (ok ? 0 : 1), AccountManager.purchaseEvent, buildPurchaseJson(purchase));
        AccountManager.getSingleton().uploadPurchaseResult(orderNo, "" + (ok ? 0 : 1), AccountManager.purchaseEvent, buildPurchaseJson(purchase));
    }

    private void postPaymentEvent(boolean ok, final String errMsg, final String purchaseId) {
        // message tags which screen started the purchase; if the activity is gone or of another
        // type, it is not set here.
        final ResultHolder result = new ResultHolder();
        if (activityRef != null && activityRef.get() != null) {
            if (activityRef.get() instanceof CallChatActivity) {
                result.message = "CALL_CHAT";
            } else if (activityRef.get() instanceof VideoCardPayActivity) {
                result.message = "CARD_PAY";
            } else if (activityRef.get() instanceof VIPCenterActivity) {
                result.message = "VIP_CENTER";
            } else if (activityRef.get() instanceof VideoPlayerActivity) {
                result.message = "VPRIVATE_VIDEO";
            } else if (activityRef.get() instanceof MainTabActivity) {
                result.message = "MAIN_TAB";
            } else if(activityRef.get() instanceof RandomMatchActivity) {
                result.message = "MATCH";
            } else if(activityRef.get() instanceof ChatActivity) {
                result.message = "CHAT";
            }

            // The toast is posted to the activity's UI thread and skipped when there is no error
            // text.
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtils2.show(errMsg);
                    }
                }
            });
        }

        // Posted even when no activity is available, so subscribers learn every result.
        result.success = ok;
        EventBus.getDefault().post(result);
    }

    private void reportPurchaseToGame(boolean isVip, boolean isSuccess, String purchaseId, String orderNo) {
        // Without stored VipInfo, an empty game id and token are sent.
        VipInfo game = AccountManager.getSingleton().getVipInfo();
        String gameId = game != null ? game.getGameId() : "";
        String gameToken = game != null ? game.getGameToken() : "";
        // Picks one of four PayApi reports from the VIP flag and the result.
        if (isVip) {
            if (isSuccess) {
                PayApi.getInstance().reportVipPaySuccess(gameId, gameToken, purchaseId, orderNo);
            } else {
                PayApi.getInstance().reportVipPayFail(gameId, gameToken, purchaseId, orderNo);
            }
        } else {
            if (isSuccess) {
                PayApi.getInstance().reportPaySuccess(gameId, gameToken, purchaseId, orderNo);
            } else {
                PayApi.getInstance().reportPayFail(gameId, gameToken, purchaseId, orderNo);
            }
        }
    }

    @Override
    public boolean startBilling(Activity activity) {
        // A null activity keeps any earlier reference.
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
        connect(activity);

        // Always returns false; the connection completes later, in onBillingSetupFinished.
        return false;
    }

    @Override
    public boolean startOrderBilling(final Activity activity, final OrderInfo orderInfo) {
        // Requires a ready client, so startBilling must have connected first; otherwise a failure
        // event is posted and false is returned.
        if (null != billingClient && billingClient.isReady()) {
            // A second order while one is in progress is refused with false and no event.
            if (this.purchasing) {
                return false;
            }

            orderNo = orderInfo.getOrder_no();
            final String iosId = orderInfo.getIos_id();
            final List<String> skuList = new ArrayList<>();
            // The Play product id comes from the order's ios_id value; only that one product is
            // queried.
            skuList.add(iosId);

            SkuDetailsResponseListener listener = new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails) {
                    // On a good lookup, the first result opens the Play purchase screen with
                    // orderNo as the account id; a launch code of 0 returns here and leaves
                    // purchasing set until onPurchasesUpdated.
                    if (billingResult.getResponseCode() == 0 && skuDetails != null && skuDetails.size() > 0) {
                        SkuDetails skuDetail = skuDetails.get(0);
                        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                        builder.setSkuDetails(skuDetail);
                        builder.setObfuscatedAccountId(orderNo);
                        BillingFlowParams param = builder.build();
                        BillingResult result = billingClient.launchBillingFlow(activity, param);
                        if (result != null && result.getResponseCode() == 0) {
                            return;
                        }
                    }

                    // Any lookup or launch failure posts a failure event and clears purchasing, so
                    // another order can be started.
                    postPaymentEvent(false, ResourceUtils.getString(2131821823), null);
                    purchasing = false;
                }
            };

            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            builder.setSkusList(skuList);
            // The product type must match the order: isAutoSubs selects subscriptions, otherwise
            // one-time products.
            builder.setType(orderInfo.isAutoSubs() ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP);
            billingClient.querySkuDetailsAsync(builder.build(), listener);
            // Set after the asynchronous query is sent; true is then returned to say the purchase
            // flow has begun.
            this.purchasing = true;
        } else {
            postPaymentEvent(false, ResourceUtils.getString(2131821823), null);
            return false;
        }

        return true;
    }
}
