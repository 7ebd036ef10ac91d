package com.brarano.app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.NumberFormat;

public class KeyboardUtils {

    /**
     * Hides the soft keyboard opened for the given view. Does nothing once the fragment has left
     * its activity (null activity).
     */
    public static void hideKeyboard(View view, Activity activity) {
        if (view == null || activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A view not attached to a window has no token, and nothing is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A count with thousands separators, e.g. 12345 -> "12,345".
     */
    public static String formatNumber(int number) {
        // Separators follow the default locale, which LanguageUtils sets; under "id" it gives
        // "12.345".
        return NumberFormat.getIntegerInstance().format(number);
    }
}
