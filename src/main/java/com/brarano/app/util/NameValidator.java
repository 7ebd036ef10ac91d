package com.brarano.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brarano.app.core.MeowApp;

/**
 * User name check used by the sign-up and rename screens (they check the 4 to 15 length
 * themselves), plus the connectivity checks the network receiver uses.
 */
public class NameValidator {

    /**
     * True when every character is a letter, a digit or '_'. Empty text is not valid.
     */
    public static boolean isValid(CharSequence name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Letters and digits of any script count, not just A to Z and 0 to 9, so Chinese names
            // pass.
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork() {
        // Returns null when there is no connectivity service, and callers then report no network.
        ConnectivityManager cm = (ConnectivityManager) MeowApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        // An active network that is still connecting counts as not connected.
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        // Being connected is not enough: a mobile data connection gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
