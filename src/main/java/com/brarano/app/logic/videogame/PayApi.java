package com.brarano.app.logic.videogame;

import android.os.Message;

import com.android.billingclient.api.Purchase;
import com.brarano.app.analytics.AnalyticsManager;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AccountManager;
import com.brarano.app.data.protocol.pay.PayReportRequest;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.VipInfo;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the steps of a payment: the product and channel taps of the pay screens go to
 * analytics, a finished store purchase is logged as a purchase event, and how it ended is sent to
 * the server (152). Nothing here grants anything: the order and its check with the store are
 * AccountManager's and the server's.
 */
public class PayApi extends BaseManager {
    private static final String DEFAULT_SCENE = "0";

    private static PayApi instance;

    private PayApi() {
    }

    public static synchronized PayApi getInstance() {
        if (instance == null) {
            instance = new PayApi();
        }
        return instance;
    }

    /**
     * The scene a pay screen was opened from, as given in its "sceneType" extra; "0" when none.
     */
    public static String normalizeSceneType(String sceneType) {
        if (StringUtils.isBlank(sceneType)) {
            return DEFAULT_SCENE;
        }
        return sceneType.trim();
    }

    public static String formatSceneType(String sceneType) {
        return normalizeSceneType(sceneType);
    }

    /**
     * The "from" argument of the pay sheet (PayChannelDialog) as a number: "0" chat, "1" call,
     * "2" video; anything else (e.g. a prop name) gives -1.
     */
    public static int parseFrom(String from) {
        if (StringUtils.isNumeric(from) && from.length() < 10) {
            return Integer.parseInt(from);
        }
        return -1;
    }

    /**
     * The "from" argument of the VIP panel (VipPurchaseFragment) in the pay sheet's numbering:
     * the panel uses "4" for chat and "5" for a call where the sheet uses "0" and "1"; its other
     * values are kept.
     */
    public static int toPayFrom(String from) {
        if ("4".equals(from)) {
            return 0;
        }
        if ("5".equals(from)) {
            return 1;
        }
        return parseFrom(from);
    }

    // taps on the pay screens

    public void reportPurchase(String forUserId, String sceneType, String name, String amount) {
        Map<String, String> params = params(forUserId, name);
        params.put("scene", normalizeSceneType(sceneType));
        params.put("amount", amount);
        log("pay_package_click", params);
    }

    public void reportVipItemClick(String forUserId, String sceneType, String name, String price) {
        Map<String, String> params = params(forUserId, name);
        params.put("scene", normalizeSceneType(sceneType));
        params.put("price", price);
        log("pay_vip_click", params);
    }

    public void requestPay(String toUserId, int from, String payCode, String name) {
        Map<String, String> params = params(toUserId, name);
        params.put("from", String.valueOf(from));
        params.put("payCode", payCode);
        log("pay_channel_click", params);
    }

    public void requestPromoPay(String toUserId, int from, String payCode, String name) {
        Map<String, String> params = params(toUserId, name);
        params.put("from", String.valueOf(from));
        params.put("payCode", payCode);
        log("pay_promo_click", params);
    }

    public void payVip(String toUserId, int from, String price, String title) {
        Map<String, String> params = params(toUserId, title);
        params.put("from", String.valueOf(from));
        params.put("price", price);
        log("pay_vip", params);
    }

    public void subscribeVip(String toUserId, int from, String price, String title) {
        Map<String, String> params = params(toUserId, title);
        params.put("from", String.valueOf(from));
        params.put("price", price);
        log("pay_vip_subscribe", params);
    }

    // store results

    /**
     * A purchase the store completed, logged as Buy_Success with the price of the package being
     * paid and the keys FacebookAnalytics turns into Facebook's purchase parameters.
     */
    public void handlePurchase(Purchase purchase) {
        VipInfo pkg = AccountManager.getSingleton().getCurrentPackage();
        String price = pkg != null ? pkg.getPrice() : null;
        if (purchase == null || StringUtils.isEmpty(price)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (purchase.getSkus() != null && purchase.getSkus().size() > 0) {
            params.put("product_id", purchase.getSkus().get(0));
        }
        params.put("orderId", purchase.getOrderId());
        params.put("time", String.valueOf(purchase.getPurchaseTime()));
        params.put("token", purchase.getPurchaseToken());
        AnalyticsManager.getInstance().logPurchaseEvent(MeowApp.getAppContext(), "Buy_Success", price, params);
    }

    public void reportPaySuccess(String gameId, String gameToken, String purchaseId, String orderNo) {
        report("card", "0", gameId, gameToken, purchaseId, orderNo);
    }

    public void reportPayFail(String gameId, String gameToken, String purchaseId, String orderNo) {
        report("card", "1", gameId, gameToken, purchaseId, orderNo);
    }

    public void reportVipPaySuccess(String gameId, String gameToken, String purchaseId, String orderNo) {
        report("vip", "0", gameId, gameToken, purchaseId, orderNo);
    }

    public void reportVipPayFail(String gameId, String gameToken, String purchaseId, String orderNo) {
        report("vip", "1", gameId, gameToken, purchaseId, orderNo);
    }

    private void report(String kind, String result, String gameId, String gameToken, String purchaseId, String orderNo) {
        NetworkClient.getInstance().request(new PayReportRequest(kind, result, gameId, gameToken, purchaseId, orderNo), this);
    }

    private static Map<String, String> params(String userId, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("name", name);
        return params;
    }

    private static void log(String event, Map<String, String> params) {
        AnalyticsManager.getInstance().logEvent(MeowApp.getAppContext(), event, params);
    }

    @Override
    public void onAsynThread(Message msg) {
        // The server's answer to a report changes nothing here.
    }

    @Override
    public void onMainThread(Message msg) {
    }
}
