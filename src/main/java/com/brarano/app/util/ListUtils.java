package com.brarano.app.util;

import com.brarano.app.util.compare.Equatable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Position of the first item that is equal() to the given one, or -1.
     */
    public static <T extends Equatable> int indexOf(List<T> list, T item) {
        // -1 also for a null list or item.
        if (list == null || item == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            // Uses the given item's equal(), not equals().
            if (item.equal(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A copy of at most count items starting at start; empty when start is past the end.
     */
    public static <T> List<T> subList(List<T> list, int start, int count) {
        List<T> result = new ArrayList<>();
        // Empty for a null list, a negative start or a start past the end.
        if (list == null || start < 0 || start >= list.size()) {
            return result;
        }
        // Copied, so the result does not follow later changes to the list. For example, 5 items
        // with start 3 and count 10 give items 3 and 4.
        result.addAll(list.subList(start, Math.min(list.size(), start + count)));
        return result;
    }
}
