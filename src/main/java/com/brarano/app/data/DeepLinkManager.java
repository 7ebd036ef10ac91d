/*
 * Collects install attribution and sends it to the server. init fetches the Facebook deferred app
 * link and logs the Play install referrer. handleIntent, which runs only on Google channels, reads
 * the launch activity's app link and any Firebase dynamic link. The first accepted ad link URL and
 * invite code are saved in AppConfig. reportDeepLink and reportInviteCode send them through
 * NetworkClient, with this object as the callback. onRequestResult updates the in-flight and
 * reported flags that gate later sends.
 */
package com.brarano.app.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.brarano.app.data.base.BaseAnalytics;
import com.brarano.app.data.model.InviteRequest;
import com.brarano.app.data.model.request.AdCampaignRequest;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DeepLinkManager extends BaseAnalytics {

    /**
     * Created eagerly, so the synchronized branch in getSingleton only runs if this field is null.
     */
    private static DeepLinkManager INSTANCE = new DeepLinkManager();

    private ArrayList<Integer> codes = new ArrayList<>();
    /**
     * Set after an AdCampaignRequest is sent, and cleared only by a result with code 200.
     */
    private boolean pendingRequest = false;
    /**
     * True while the saved invite code is on its way to the server.
     */
    private boolean pendingInvite = false;

    private DeepLinkManager() {
    }

    /**
     * Created once on the first checkInstallReferrer call and reused afterwards.
     */
    private InstallReferrerClient referrerClient;


    /**
     * If the client is not ready, it connects and reads in the setup callback whatever the
     * response code is. readInstallReferrer checks isReady itself, so a failed setup only skips
     * the read.
     */
    private void checkInstallReferrer(Context context) {
        if (referrerClient == null) {
            referrerClient = InstallReferrerClient.newBuilder(context).build();
        }
        if (!referrerClient.isReady()) {
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    readInstallReferrer();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } else {
            readInstallReferrer();
        }
    }

    /**
     * Logs the referrer details and then ends the connection. The connection is ended only when
     * the client was ready. A RemoteException is printed, and the connection stays open.
     */
    private void readInstallReferrer() {
        try {
            if (referrerClient.isReady()) {
                ReferrerDetails response = referrerClient.getInstallReferrer();
                if (response != null) {
                    Log.e("LogicDynamicLinkMgr", "getInstallReferrer details={" + response.getInstallReferrer() + "," + response.getReferrerClickTimestampSeconds() + "," + response.getInstallBeginTimestampSeconds() + "," + response.getGooglePlayInstantParam() + "}");
                } else {
                    Log.e("LogicDynamicLinkMgr", "details is null");
                }
                referrerClient.endConnection();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Double-checked lazy creation. The lazy branch also resets codes to a single entry.
     */
    public static DeepLinkManager getSingleton() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        synchronized (DeepLinkManager.class) {
            if (INSTANCE == null) {
                INSTANCE = new DeepLinkManager();
                if (INSTANCE.codes == null) {
                    INSTANCE.codes = new ArrayList<>();
                } else {
                    INSTANCE.codes.clear();
                }
                INSTANCE.codes.add(191);
            }
        }
        return INSTANCE;
    }

    /**
     * The application context is passed so the deferred fetch does not hold an activity. Its
     * result is handled with isDeferred true.
     */
    public void init(Context context) {
        AppLinkData.fetchDeferredAppLinkData(
                context.getApplicationContext(),
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        handleAppLinkData(appLinkData, true);
                    }
                }
        );
        checkInstallReferrer(context);
    }

    /**
     * The first valid link wins. Nothing is saved once a link has been reported or a target URL is
     * already stored. Only a URI whose scheme exactly equals the configured scheme string is
     * saved, along with the current time. It is reported at once only if AppConfig already holds a
     * device id. Otherwise it waits for a later reportDeepLink call.
     */
    private void handleAppLinkData(AppLinkData appLinkData, boolean isDeferred) {
        Log.e("LogicDynamicLinkMgr", "isDeferred is " + isDeferred);
        if (appLinkData == null) {
            Log.e("LogicDynamicLinkMgr", "Applinkdata is NULL");
            return;
        }
        Log.e("LogicDynamicLinkMgr", "Applinkdata data=" + appLinkData.getRef() + "," + appLinkData.getRefererData() + "," + appLinkData.getPromotionCode() + "," + appLinkData.getArgumentBundle() + "," + appLinkData.getTargetUri() + ",");
        //解析,检查配置，保存配置
        if (AppConfig.isFbAdAppLinkReport()) {
            Log.e("LogicDynamicLinkMgr", "handleAppLinkData isReported true");
            return; //已经上报，不在上报
        }
        if (!StringUtils.isBlank(AppConfig.getFbAdAppLinkTargetUrl())) {
            //已经有保存的了，不在处理
            Log.e("LogicDynamicLinkMgr", "handleAppLinkData uri saved");
            return;
        }
        Uri uri = appLinkData.getTargetUri();

        if (uri != null && "meowchatYOUR_FACEBOOK_APP_ID".equals(uri.getScheme())) {
            AppConfig.setFbAdAppLinkTargetUrl(uri.toString());
            AppConfig.setFbAdAppLinkCreateTime(System.currentTimeMillis());
            if (!StringUtils.isEmpty(AppConfig.getDeviceId())) {
                reportDeepLink();
            }
        }
    }

    /**
     * Sends the saved invite code until the server accepts it (one sent before sign-in is refused),
     * then the saved ad link. pendingRequest blocks duplicate ad link requests, but it is cleared
     * only when a result with code 200 arrives. Any other result leaves it set, and later calls
     * return early.
     */
    public void reportDeepLink() {
        // The invite code is tried on every call, before the ad link checks, so a blocked or
        // already reported ad link does not stop it.
        reportInviteCode(AppConfig.getDynamicLinkInvite());
        if (pendingRequest) {
            return;
        }
        if (AppConfig.isFbAdAppLinkReport()) {
            Log.e("LogicDynamicLinkMgr", "handleAppLinkData isReported true");
            return; //已经上报，不在上报
        }
        String url = AppConfig.getFbAdAppLinkTargetUrl();
        long currentTimeCreate = AppConfig.getFbAdAppLinkCreateTime();
        if (!StringUtils.isBlank(url)) {
            //已经保存的上报
            Uri uri = null;
            // A URL that cannot be parsed leaves uri null, and nothing is sent.
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {

            }
            if (uri != null && "meowchatYOUR_FACEBOOK_APP_ID".equals(uri.getScheme())) {
                // Absent query parameters come back as null and are set on the request as null.
                String campaign = uri.getQueryParameter("f_campaign");
                String adSet = uri.getQueryParameter("f_adset");
                String ad = uri.getQueryParameter("f_ad");
                String adAccount = uri.getQueryParameter("f_adaccount");
                AdCampaignRequest req = new AdCampaignRequest();
                req.setCampaign(campaign);
                req.setAdset(adSet);
                req.setAd(ad);
                req.setAdaccount(adAccount);
                req.setTargetUrl(uri.toString());
                req.setCreateTime(currentTimeCreate);
                NetworkClient.getInstance().request(req, this);
                // Set only after a request is issued, so a stored URL with another scheme never
                // blocks later calls.
                pendingRequest = true;
            }
        }
    }

    /**
     * Non-Google channels skip both the Facebook app link and the Firebase link. The listeners are
     * bound to the activity, so they are removed when it stops.
     */
    public void handleIntent(Activity activity, Intent intent) {
        if (!AppUtils.isGoogleChannel()) {
            return;
        }
        handleAppLinkData(AppLinkData.createFromActivity(activity), false);
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(weakReference.get(), new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }
                        // getBooleanQueryParameter treats a present value as true unless it is
                        // "false" or "0". So invitedby=abc123 passes, while invitedby=0 is
                        // ignored.
                        if (deepLink != null
                                && deepLink.getBooleanQueryParameter("invitedby", false)) {
                            String invite = deepLink.getQueryParameter("invitedby");
                            // Only the first invite code is saved and reported. Later links with a
                            // different code are ignored.
                            if (StringUtils.isEmpty(AppConfig.getDynamicLinkInvite())) {
                                AppConfig.setDynamicLinkInvite(invite);
                                reportInviteCode(invite);
                            }
                        }
                    }
                })
                .addOnFailureListener(weakReference.get(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    /**
     * Skips an empty code, a request already in flight, or a code the server has already accepted.
     */
    public void reportInviteCode(String invite) {
        if (StringUtils.isEmpty(invite) || pendingInvite || AppConfig.isDynamicLinkInviteReport()) {
            return;
        }
        InviteRequest req = new InviteRequest();
        req.setCode(invite);
        NetworkClient.getInstance().request(req, this);
        pendingInvite = true;
    }

    /**
     * A stat of 0 marks the link (or the invite code) as reported, which stops further reports of
     * it. The results of invite-code requests leave the link as it is.
     */
    @Override
    protected void onRequestResult(int code, int stat, Object data, Object item) {
        // Any invite result clears the in-flight flag. A non-200 code or non-zero stat marks the
        // invite as not reported, so the next reportDeepLink sends it again.
        if (item instanceof InviteRequest) {
            pendingInvite = false;
            AppConfig.setDynamicLinkInviteReport(code == 200 && stat == 0);
        }
        // A non-200 result skips this block, so pendingRequest stays set.
        if (code == 200 && item instanceof AdCampaignRequest) {
            pendingRequest = false;
            if (stat == 0) {
                AppConfig.setFbAdAppLinkReport(true);
            }
        }
    }
}
