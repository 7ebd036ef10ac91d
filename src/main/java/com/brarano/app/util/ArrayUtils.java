/*
 * Null-safe empty test for object arrays; null counts as empty.
 */
package com.brarano.app.util;

public class ArrayUtils {

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }
}
