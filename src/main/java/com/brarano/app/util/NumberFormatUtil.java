package com.brarano.app.util;

import com.brarano.app.R;
import com.brarano.app.data.AppUtils;

/**
 * Money value of a number of diamonds, at the withdrawal rates RecordAdapter uses: 0.0016 dollars
 * each on the Google channel, 0.01 yuan each elsewhere. For example 1500 -> "$2.40". Callers
 * show it as "1500 = $2.40".
 */
public class NumberFormatUtil {

    /**
     * The channel is read on each call. For example, 1500 * 0.0016 = 2.4, shown as "2.40" after
     * the dollar prefix.
     */
    public static String format(int diamonds) {
        if (AppUtils.isGoogleChannel()) {
            return ResourceUtils.getString(R.string.amount_prefix_dollar) + StringUtils.formatFixed(diamonds * 0.0016D, 2);
        }
        // 1500 diamonds give 15.00 after the yuan prefix.
        return ResourceUtils.getString(R.string.amount_prefix_yuan) + StringUtils.formatFixed(diamonds * 0.01D, 2);
    }

    public static String formatAmount(int diamonds) {
        return format(diamonds);
    }

    public static String formatNumber(int diamonds) {
        return format(diamonds);
    }
}
