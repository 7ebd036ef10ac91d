package com.brarano.app.util;

public class MathUtils {

    /**
     * Rounds half up to the given number of decimal places, e.g. round(4.256, 2) = 4.26.
     */
    public static double round(double value, double places) {
        // Math.round takes halves toward positive infinity, so round(-2.5, 0) is -2.0.
        double factor = Math.pow(10, places);
        return Math.round(value * factor) / factor;
    }
}
