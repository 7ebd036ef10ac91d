/*
 * Application subclass that keeps the process-wide instance and the login and session state, and
 * starts the app's libraries. onCreate stores the instance before anything else, so getInstance
 * and getAppContext return null only until then. Session values such as the session key, refresh
 * token, user id, uid and camera index are cached in fields. Setters write through to AppConfig or
 * AppInfoUtils, and getters reload from there while a field is empty or unset. Activity lifecycle
 * callbacks keep a count of started activities that isForeground reads, and a pause of
 * CallChatActivity raises a flag that isCallEnded reads once.
 */
package com.brarano.app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.analytics.tracking.PlayerSetup;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.ConfigManager;
import com.brarano.app.data.DeepLinkManager;
import com.brarano.app.data.LogUploader;
import com.brarano.app.analytics.AnalyticsManager;
import com.brarano.app.logic.videogame.GiftEvent;
import com.brarano.app.logic.videogame.HostListManager;
import com.brarano.app.service.MessageHub;
import com.brarano.app.session.ChatDbMigrator;
import com.brarano.app.ui.CrashHandler;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.AppInfoUtils;
import com.brarano.app.util.LanguageUtils;
import com.brarano.app.util.StringUtils;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import java.io.IOException;
import java.util.concurrent.Executors;

public class MeowApp extends MultiDexApplication {

    /**
     * Static and volatile so values set by onLoginSuccess are seen on every thread; only the value
     * 1 counts for isMainProcess and isRunMode.
     */
    private static volatile int processType=0;
    private static volatile int runMode=0;

    private static MeowApp instance;

    private String sessionKey, userId, channelId, refreshToken, userGroup, accountLevel;
    private boolean debugMode, adsEnabled;
    private boolean premium = false;

    /**
     * -1 means not loaded yet; getCameraIndex then reads the stored index.
     */
    private int cameraIndex = -1;
    /**
     * "0" counts as unset in getUid and never matches in isSelf.
     */
    private String uid = "0";
    /**
     * Started minus stopped activity count, kept by the lifecycle callbacks and read by
     * isForeground.
     */
    int startedActivityCount = 0;

    private boolean callEnded = false;
    private boolean inCall = false;
    private boolean auditMode = false;

    /**
     * -1 until isGpuSupported first reads the stored value.
     */
    private int gpuSupport = -1;

    public static boolean isMainProcess(){
        return processType==1;
    }


    /**
     * Reads the advertising id on a separate thread, since the lookup blocks; on any of the three
     * errors the stack trace is printed and the id is left unset.
     */
    private void fetchAdvertisingId() {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(MeowApp.getInstance());
                    if (advertisingIdInfo != null) {
                        String googleAdId = advertisingIdInfo.getId();
                        // Use the advertising id
                        AppConfig.setGoogleAdId(googleAdId);
                    }
                } catch (IOException e) {
                    // Unrecoverable error connecting to Google Play services.
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    // Google Play services is not available entirely.
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static Context getAppContext() {
        // Null before onCreate has run.
        if (getInstance() != null)
            return getInstance().getApplicationContext();
        else
            return null;
    }

    public static MeowApp getInstance() {
        return instance;
    }
	
	public static void goHome() {

        Intent startMain = new Intent(Intent.ACTION_MAIN);
        // NEW_TASK is required because the start goes through the application context rather than
        // an activity; needs onCreate to have run, as getAppContext is null before.
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startMain.addCategory(Intent.CATEGORY_HOME);
        getAppContext().startActivity(startMain);
    }

    private void registerActivityCallbacks() {
        // Reset before registering so the count starts from zero.
        startedActivityCount = 0;
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;

                // Only when the count goes from 0 to 1, so the app is coming to the foreground,
                // and the started activity is MainTabActivity on tab 0, is the host list
                // requested.
                if (startedActivityCount == 1 && activity instanceof MainTabActivity && ((MainTabActivity)activity).getCurrentTab() == 0) {
                    HostListManager.getInstance().requestHostList();
                }
                String message = "onActivityStarted activityCount=" + startedActivityCount;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Any pause of the call screen marks the call as ended for the next isCallEnded
                // read.
                if (activity instanceof CallChatActivity) {
                    setCallEnded(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

                startedActivityCount--;

                Log.e("MeowApp", "onActivityStopped activityCount="+ startedActivityCount + " " + activity + " isCALL=" + callEnded);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static boolean isRunMode(){
        return runMode==1;
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
        AppInfoUtils.saveCameraIndex(cameraIndex);
    }

    // Not getUserId(): that name is the framework's (hidden) ContextWrapper.getUserId(), which returns an int.
    public String getLoginUserId() {
        // Reloads from storage on each call while the field is empty.
        if (StringUtils.isEmpty(userId))
            userId = AppInfoUtils.loadUserId();
        return userId;
    }

    public String getUserGroup() {
        // Hides any group whose name contains vip in any case: "VIP_gold" gives null, "basic"
        // gives "basic", and null stays null.
        if (userGroup != null && !userGroup.toLowerCase().contains("vip"))
            return userGroup;

        return null;
    }

    public void setAccountLevel(String accountLevel) {
        this.accountLevel = accountLevel;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getCameraIndex() {
        // Loaded once; if the stored value is itself -1, it is read again on the next call.
        if (cameraIndex == -1)
            cameraIndex = AppInfoUtils.loadCameraIndex();
        return cameraIndex;
    }

    public void setUid(String uid) {
        this.uid = uid;
        // Persists the uid and lets ConfigManager react to the change.
        AppConfig.setUid(uid);
        ConfigManager.getSingleton().onUidChanged();
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isCallEnded() {
        // Read-and-clear: returns the flag and resets it, so a second call returns false until
        // setCallEnded(true) or another CallChatActivity pause.
        boolean tmp = callEnded;
        callEnded = false;
        return tmp;
    }

    public boolean isPremium() {
        // premium counts only when isAppReady passes; otherwise the result is false whatever
        // setPremium stored.
        if (isAppReady())
            return premium;
        else
            return false;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public boolean isAppReady() {
        // Depends only on the channel check in AppUtils, not on any state held here.
        return AppUtils.isOppoOrXiaomiChannel();
    }

    public boolean isAppLaunched() {
        return AppUtils.isOppoChannel();
    }

    public boolean isGpuSupported() {
        // Reads the stored value once and caches it; only a value of 1 makes the result false.
        if (gpuSupport == -1) {
            gpuSupport = AppConfig.getMatchExitDialogHide();
        }

        return gpuSupport != 1;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: the thread started by fetchAdvertisingId calls getInstance, and getAppContext
        // depends on it.
        instance = this;

        initCore();

        fetchAdvertisingId();

        Fresco.initialize(this);
        FacebookSdk.sdkInitialize(getApplicationContext());

        AnalyticsManager.getInstance().initialize(this);
        MessageHub.getInstance().init(this);
        GiftEvent.getInstance();
        CrashHandler.getInstance().init(getApplicationContext());

        BGASwipeBackHelper.init(this, null);
        registerActivityCallbacks();

        DeepLinkManager.getSingleton().init(this);

        PlayerSetup.init();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    public boolean hasAccountLevel() {
        // True when no level is set or the level is anything but "0": null and "2" give true, "0"
        // gives false.
        return accountLevel == null || !"0".equals(accountLevel);
    }

    public boolean isPremiumActive() {
        // Like isPremium, but gated on the isAppLaunched channel check instead.
        if (isAppLaunched())
            return premium;
        else
            return false;
    }

    public void reopenChatDatabase() {
        ChatDbMigrator.getInstance().reset();
    }

    public void initCore() {
        LanguageUtils.init(this);
    }

    public void markGpuSupported() {
        AppConfig.hideMatchExitDialog();
        // Persists the flag through AppConfig and caches 1, so isGpuSupported returns false from
        // now on without reading storage.
        gpuSupport = 1;
    }

    public static boolean isSpecialUser(final String userAppId) {
        // Matches only these two fixed ids, compared exactly.
        return "54048395".equals(userAppId) || "53156601".equals(userAppId);
    }

    public String getChannelId() {
        return channelId;
    }

    public String getRefreshToken() {
        // Reloads from AppConfig on each call while the field is empty.
        if (StringUtils.isEmpty(refreshToken))
            refreshToken = AppConfig.getRefreshToken();
        return refreshToken;
    }

    public String getUid() {

        // An empty uid or "0" counts as unset, and the stored uid is used instead.
        if (StringUtils.isEmpty(uid) || uid.equalsIgnoreCase("0"))
            uid = AppConfig.getUid();

        return uid;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * An empty id or "0" never matches, even if the own uid has the same value.
     */
    public boolean isSelf(final String otherUid) {
        if (StringUtils.isEmpty(otherUid) || otherUid.equalsIgnoreCase("0"))
            return false;

        // Compares with the uid field directly, without the reload getUid performs, so while the
        // field still holds its initial "0", no id matches.
        return otherUid.equals(uid);
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
        AppConfig.setAccessToken(sessionKey);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        AppInfoUtils.saveUserId(userId);
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        AppConfig.setRefreshToken(refreshToken);
    }

    public void uploadLogs() {
        LogUploader.getInstance().uploadLogs(7);
        Logger.loadConfig();
    }

    public static void setRunMode(int runMode) {
        MeowApp.runMode = runMode;
    }

    public static void setProcessType(int processType) {
        MeowApp.processType = processType;

    }

    public String getSessionKey() {
        // Reloads from AppConfig on each call while the field is empty.
        if (StringUtils.isEmpty(sessionKey))
            sessionKey = AppConfig.getAccessToken();
        return sessionKey;
    }

    public void setCallEnded(boolean callEnded) {
        this.callEnded = callEnded;
    }

    /**
     * A session is stored: from now on the session is refreshed periodically and the UI reacts to
     * the logged-in events.
     */
    public void onLoginSuccess() {
        // Sets both static flags to 1, which makes isRunMode and isMainProcess return true.
        setRunMode(1);
        setProcessType(1);
        MessageHub.triggerPeriodicTask();
    }

    /**
     * True while at least one activity is started.
     */
    public boolean isForeground() {
        return startedActivityCount > 0;
    }

    public void setInCall(boolean inCall) {
        this.inCall = inCall;
    }

    /**
     * Store review build: prices are hidden. Nothing in this build turns it on.
     */
    public boolean isAuditMode() {
        return auditMode;
    }
}
