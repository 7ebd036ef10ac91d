/*
 * Picks a uniformly random integer from an inclusive range.
 */
package com.brarano.app.util;

import java.util.Vector;

public class RandomUtils {

    /**
     * Lists every integer from from to to and picks one; 3..5 gives [3,4,5], and r=0.7 picks index
     * 2, so 5. If from is greater than to, the vector is empty and get(0) throws.
     */
    public static int randomInRange(int from, int to) {
        Vector<Integer> nums = new Vector<>();
        int i;
        for(i = from; i <= to; i++) {
            nums.add(i);
        }
        int rst = 0;
        for(i = 0; i < 1; i++) {
            double r = Math.random();
            int index = (int) (r * nums.size());
            rst = nums.get(index);
        }
        return rst;
    }
}
