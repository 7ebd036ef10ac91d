package com.brarano.app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;

/**
 * Device facts for logs and crash reports, and the few app values kept outside AppConfig
 * (user id, camera index).
 */
public class AppInfoUtils {

    /**
     * Renaming the file or a key loses the values already saved.
     */
    private static final String PREFS = "app_info";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_CAMERA_INDEX = "camera_index";

    private static SharedPreferences prefs() {
        return MeowApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getVersionName() {
        return AppUtils.getAppVersion();
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager am = (ActivityManager) MeowApp.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Null when the service cannot be had; callers then report 0.
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    /**
     * Free memory in MB; 0 when it cannot be read.
     */
    public static int getAvailableMemory() {
        ActivityManager.MemoryInfo info = memoryInfo();
        // Bytes to MB by integer division; for example, 3221225472 gives 3072.
        return info == null ? 0 : (int) (info.availMem / (1024 * 1024));
    }

    /**
     * Total memory in MB; 0 when it cannot be read.
     */
    public static int getTotalMemory() {
        ActivityManager.MemoryInfo info = memoryInfo();
        return info == null ? 0 : (int) (info.totalMem / (1024 * 1024));
    }

    /**
     * "wifi", a mobile network name in lower case ("gprs", "edge", "lte", ...), or "none".
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) MeowApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any other connected type, not only mobile, goes through the subtype checks below.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "gprs";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "edge";
            default:
                String name = info.getSubtypeName();
                // "mobile" when the subtype has no name.
                return StringUtils.isEmpty(name) ? "mobile" : name.toLowerCase();
        }
    }

    public static void saveUserId(String userId) {
        // apply writes in the background, but a load right after already sees the new value.
        prefs().edit().putString(KEY_USER_ID, userId).apply();
    }

    public static String loadUserId() {
        // Null when no id was ever saved.
        return prefs().getString(KEY_USER_ID, null);
    }

    public static void saveCameraIndex(int cameraIndex) {
        prefs().edit().putInt(KEY_CAMERA_INDEX, cameraIndex).apply();
    }

    /**
     * The saved camera; the front camera (1) when none was saved.
     */
    public static int loadCameraIndex() {
        return prefs().getInt(KEY_CAMERA_INDEX, 1);
    }
}
