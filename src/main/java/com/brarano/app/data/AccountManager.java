package com.brarano.app.data;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.brarano.app.analytics2.Logger;
import com.brarano.app.billing.google.BillingManager;
import com.brarano.app.data.model.pay.PayChannel;
import com.brarano.app.data.net.response.OrderResponse;
import com.brarano.app.data.protocol.account.AccountModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.VipInfo;
import com.brarano.app.net.NetworkClient;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The account's VIP state and what can be bought: card/diamond packages (102), VIP products and
 * VIP level (158), pay channels of a product (103) and the account state (80). A payment asks
 * the server for an order (190) and then runs the store purchase through BillingManager; the
 * store result goes back to the server (196), which alone credits the purchase: the VIP state
 * changes only with the account sync and own profile (81) read after it. Each reply is posted as
 * a ChannelEvent of its code (negated when a product list failed to load).
 */
public class AccountManager extends BaseManager {
    // the event name the purchase results are logged and reported under
    public static final String purchaseEvent = "purchase";

    /**
     * Created on first use; the synchronized accessor keeps two threads from making two instances.
     */
    private static AccountManager instance;

    private final BillingManager billing = new BillingManager();
    /**
     * Held weakly so a pending order does not keep the pay screen alive; if the screen is gone
     * when the order (190) arrives, the store purchase is not started.
     */
    private WeakReference<Activity> payActivity;

    private AccountModels.AccountInfo account;
    private VipInfo[] packages;
    private VipInfo[] vips;
    /**
     * Written by both the account sync (80) and the VIP product list (158); whichever reply
     * arrives last wins.
     */
    private int vipLevel = 0;
    private PayChannel[] payChannels;

    /**
     * Set as soon as pay is called, even if the order later fails, so it may name a product that
     * was never bought.
     */
    private VipInfo currentPackage;
    private String selectedProductId;
    private String selectedVipCode;
    private String selectedUserId;

    private AccountManager() {
    }

    public static synchronized AccountManager getSingleton() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public void syncAccount() {
        NetworkClient.getInstance().request(new AccountModels.AccountRequest(), this);
    }

    /**
     * The product of the payment in progress (or last paid): the pay screens read from it whether
     * a VIP (isVip) was bought and whether it is in force (isValid).
     */
    public VipInfo getVipInfo() {
        // Null until the first pay call.
        return currentPackage;
    }

    public int getLoginType() {
        return account == null ? 0 : account.getLoginType();
    }

    public boolean isBound() {
        return account != null && account.isBound();
    }

    /**
     * 0 no VIP, 1 VIP, 2 top level.
     */
    public int getVipLevel() {
        return vipLevel;
    }

    public int getVipState() {
        return vipLevel;
    }

    // card/diamond packages (102)

    public void requestPackages() {
        NetworkClient.getInstance().request(new AccountModels.ProductListRequest(102), this);
    }

    public void loadVipInfos() {
        requestPackages();
    }

    public VipInfo[] getPackages() {
        return packages;
    }

    public VipInfo[] getVipInfos() {
        return packages;
    }

    // VIP products (158)

    public void requestVipInfo() {
        NetworkClient.getInstance().request(new AccountModels.ProductListRequest(158), this);
    }

    public void loadSpecialVipInfos() {
        requestVipInfo();
    }

    public void refreshVips() {
        requestVipInfo();
    }

    public void refreshAutoRenewVips() {
        requestVipInfo();
    }

    public VipInfo[] getVipList() {
        return vips;
    }

    public VipInfo[] getSpecialVipInfos() {
        return vips;
    }

    public VipInfo[] getVips() {
        return vips;
    }

    /**
     * The auto-renewing (subscription) VIP products; null before the list is loaded.
     */
    public VipInfo[] getAutoRenewVips() {
        if (vips == null) {
            return null;
        }
        // A new array each call; null entries are skipped, and when no product renews
        // automatically the result is an empty array, not null.
        ArrayList<VipInfo> list = new ArrayList<>();
        for (VipInfo vip : vips) {
            if (vip != null && vip.isAutoRenew()) {
                list.add(vip);
            }
        }
        return list.toArray(new VipInfo[0]);
    }

    // pay channels (103)

    public void requestPayChannels(String id) {
        NetworkClient.getInstance().request(new AccountModels.PayChannelRequest(id), this);
    }

    public void loadPayChannels(String id) {
        requestPayChannels(id);
    }

    public void queryVipDetail(String id) {
        requestPayChannels(id);
    }

    public PayChannel[] getPayChannels() {
        return payChannels;
    }

    // selection

    public void selectProduct(String productId) {
        selectedProductId = productId;
    }

    public void setSelectedProduct(String productId) {
        selectedProductId = productId;
    }

    public void setSelectedVipCode(String code) {
        selectedVipCode = code;
    }

    /**
     * The user the next order is for (empty: oneself).
     */
    public void selectVip(String userId) {
        selectedUserId = userId;
    }

    /**
     * The package of the payment in progress.
     */
    public VipInfo getCurrentPackage() {
        return currentPackage;
    }

    // payment

    /**
     * Orders the product on the server and, with the order, starts the store purchase in
     * activity. The store client is connected now so that it is ready when the order arrives.
     */
    public void pay(VipInfo product, String payType, String eType, Activity activity) {
        // Without a product or an activity nothing happens and no event is posted; the selections
        // are kept for the next call.
        if (product == null || activity == null) {
            return;
        }
        currentPackage = product;
        payActivity = new WeakReference<>(activity);
        billing.startBilling(activity);
        // A product or VIP code chosen through the select calls overrides the product's own; the
        // selected user goes with the order as it is.
        String productId = selectedProductId != null ? selectedProductId : product.getProductId();
        String code = selectedVipCode != null ? selectedVipCode : product.getCode();
        NetworkClient.getInstance().request(new AccountModels.OrderRequest(product.getId(), productId, code,
                payType, eType, selectedUserId), this);
        selectedProductId = selectedVipCode = selectedUserId = null; // a selection belongs to its order
    }

    public void startPay(VipInfo product, String payType, String eType, Activity activity) {
        pay(product, payType, eType, activity);
    }

    public void purchaseVip(VipInfo product, String payType, String eType, Activity activity) {
        pay(product, payType, eType, activity);
    }

    public void logPurchaseResult(String orderNo, String result, String event, String purchase) {
        // Only writes the log; nothing reaches the server, which needs uploadPurchaseResult.
        Logger.log(event + " order=" + orderNo + " result=" + result + " " + purchase);
    }

    /**
     * Sends the store result of the order to the server, which verifies and credits it.
     */
    public void uploadPurchaseResult(String orderNo, String result, String event, String purchase) {
        NetworkClient.getInstance().request(new AccountModels.PurchaseResultRequest(orderNo, result, event, purchase), this);
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle bun = msg.getData();
        // Without a data Bundle the reply counts as failed (result 1) and has no response object.
        int result = bun == null ? 1 : bun.getInt("result");
        Object resp = bun == null ? null : bun.getSerializable("resp");
        String message = null;
        switch (msg.what) {
            case 80:
                if (result == 0 && resp instanceof AccountModels.AccountResponse) {
                    account = ((AccountModels.AccountResponse) resp).getData();
                    // A reply without account data keeps the previous VIP level.
                    vipLevel = account != null ? account.getVipLevel() : vipLevel;
                }
                break;
            case 102:
                if (result == 0 && resp instanceof AccountModels.ProductListResponse) {
                    packages = ((AccountModels.ProductListResponse) resp).getData();
                }
                break;
            case 158:
                if (result == 0 && resp instanceof AccountModels.ProductListResponse) {
                    vips = ((AccountModels.ProductListResponse) resp).getData();
                    // The product list also carries the VIP level, replacing the one the account
                    // sync set.
                    vipLevel = ((AccountModels.ProductListResponse) resp).getVipLevel();
                }
                break;
            case 103:
                if (result == 0 && resp instanceof AccountModels.PayChannelResponse) {
                    payChannels = ((AccountModels.PayChannelResponse) resp).getData();
                }
                break;
            case 190: {
                OrderResponse.OrderInfo order = resp instanceof OrderResponse ? ((OrderResponse) resp).getData() : null;
                Activity activity = payActivity != null ? payActivity.get() : null;
                // With the pay screen gone, a successful order is dropped and the event carries
                // the reply's errcode instead.
                if (result == 0 && order != null && activity != null) {
                    billing.startOrderBilling(activity, order);
                } else if (resp instanceof OrderResponse) {
                    message = ((OrderResponse) resp).getErrcode();
                }
                break;
            }
            case 196:
                // the server has taken the purchase: the VIP state and counts are read again
                if (result == 0) {
                    // Only a successful upload reads the account again; on failure event 196
                    // carries no message.
                    syncAccount();
                    UserProfileManager.getSingleton().requestSelfInfo();
                }
                break;
            default:
                // Codes not handled here post no event.
                return;
        }
        ChannelEvent ev = new ChannelEvent();
        // A failed product list (102, 158) is posted with the negated code, which the subscribers
        // ignore: on 102/158 they load the lists again while these are empty.
        ev.code = result != 0 && (msg.what == 102 || msg.what == 158) ? -msg.what : msg.what;
        ev.message = message;
        EventBus.getDefault().post(ev);
    }

    /**
     * One reply of AccountManager: its code (= type = event id) and, for a failed order (190), the
     * server's error.
     */
    public static class ChannelEvent {
        /**
         * Written by AccountManager directly; a nested class's private fields are open to its
         * outer class.
         */
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public int getType() {
            return code;
        }

        public int getEventId() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
