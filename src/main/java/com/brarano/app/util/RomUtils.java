/*
 * Identifies the device's Android build flavor from system properties, read with the getprop
 * command, and from Build fields. getRomType runs its checks in a fixed order and returns the
 * first match as a code from 1 to 4. getOppoFlag caches its getprop result in romType, so later
 * calls skip the command.
 */
package com.brarano.app.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {

    private static final int ROM_MIUI_CODE = 1;
    private static final int ROM_FLYME_DISPLAY = 2;
    private static final int ROM_ANDROID_M_L = 3;
    private static final int ROM_ANDROID_OTHER = 4;
    /**
     * Order matters: a device that passes several checks gets the earliest code. Code 3 covers any
     * other device on API 23 (M) or later, and 4 covers the rest.
     */
    public static int getRomType() {
        if(isMiuiCode()) {
            return ROM_MIUI_CODE;
        }
        if(isFlymeDisplay()) {
            return ROM_FLYME_DISPLAY;
        }
        if(isAndroidMOrLater()) {
            return ROM_ANDROID_M_L;
        }
        return ROM_ANDROID_OTHER;
    }


    /**
     * Holds getOppoFlag's cached result, not getRomType's: -1 until first checked, then 1 or 0.
     */
    public static int romType = -1;
    public static int getOppoFlag() {
        if(romType == -1) {
            if(!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
                romType = 1;
            } else {
                romType = 0;
            }
        }
        return romType;
    }

    public static boolean isMiuiName() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * True when the version code property parses as an integer of at least 4; a missing or
     * non-numeric value gives false.
     */
    private static boolean isMiuiCode() {
        String miuiVs = getSystemProperty("ro.miui.ui.version.code");
        if(!TextUtils.isEmpty(miuiVs)) {
            try {
                int versionCode = Integer.parseInt(miuiVs);
                if(versionCode >= 4) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    private static boolean isFlymeDisplay() {
        String displayId = Build.DISPLAY;
        if(!TextUtils.isEmpty(displayId) && displayId.contains("Flyme")) {
            String[] segments = displayId.split("\\" + " ");
            for(String seg : segments) {
                if(seg.matches("^[4-9]\\.(\\d+\\.)+\\S*")){
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isAndroidMOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isFlyme() {
        // Case-insensitive compare with the build user property; a null result compares false.
        return "flyme".equalsIgnoreCase(getSystemProperty("ro.build.user"));
    }

    public static boolean isHuawei() {
        String manufacture = Build.MANUFACTURER;
        return !TextUtils.isEmpty(manufacture) && manufacture.contains("HUAWEI");
    }

    public static boolean isOppo() {
        return getOppoFlag() == 1 ? true : false;
    }

    /**
     * Runs getprop and returns its first output line, or null when the command cannot be started
     * or prints nothing. Callers test the result with TextUtils.isEmpty, which covers both null
     * and an empty line.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }
}
