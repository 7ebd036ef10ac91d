package com.brarano.app.util;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small string checks and formatting helpers shared by the screens.
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    // A phone number as PayPal accepts it: digits with an optional leading '+'.
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{6,15}$");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence str) {
        return isEmpty(str);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the text is non-empty and made of ASCII digits only, so Integer.valueOf can read
     * it (as long as it fits in an int).
     */
    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // A leading '-' or '+' fails, so signed numbers are never numeric.
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmail(String str) {
        return !isEmpty(str) && EMAIL.matcher(str.trim()).matches();
    }

    /**
     * A withdrawal (PayPal) account: an email address or a phone number.
     */
    public static boolean isValidAccount(String account) {
        // Both checks trim first, so surrounding spaces pass. A phone needs 6 to 15 digits, with
        // no spaces or dashes inside.
        return isEmail(account) || (!isEmpty(account) && PHONE.matcher(account.trim()).matches());
    }

    public static String format(String format, Object... args) {
        // Uses the device locale, so decimals may come out as "1,50". formatFixed keeps '.'.
        return String.format(format, args);
    }

    /**
     * Formats a number with a fixed count of decimals and a '.' separator, e.g. (1.5, 2) -> "1.50".
     */
    public static String formatFixed(double value, int decimals) {
        // Locale.US keeps the '.' separator and ASCII digits under any device language.
        return String.format(Locale.US, "%." + decimals + "f", value);
    }
}
