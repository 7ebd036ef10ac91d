/*
 * Gives each seed string a randomly chosen default avatar drawable and remembers the choice, so
 * the same seed maps to the same icon for as long as the static cache lives.
 */
package com.brarano.app.util;

import com.brarano.app.R;

import java.util.HashMap;

public class IconPicker {
    private static int[] iconIds = new int[]{
        R.drawable.me_defaultft,
        R.drawable.me_defaultft1,
        R.drawable.me_defaultft2,
        R.drawable.me_defaultft3,
        R.drawable.me_defaultft4,
        R.drawable.me_defaultft5,
        R.drawable.me_defaultft6,
        R.drawable.me_defaultft7
    };

    /**
     * Starts at the array length, an index that can never be drawn, so the first pick is accepted.
     * After that it holds the previous pick, so two newly seeded picks in a row never share an
     * icon.
     */
    private static int lastIndex = iconIds.length;
    private static HashMap<String, Integer> indexCache = new HashMap<>();

    private static int pickIndex(String seed) {
        if(indexCache.containsKey(seed)) {
            return indexCache.get(seed);
        }
        int index = 0;
        do {
            double rand = Math.random();
            // Math.random() lies in [0,1), so with 8 icons the index runs 0..7; a value of 0.6
            // gives 4.
            index = (int) (iconIds.length * rand);
        } while(index == lastIndex);
        lastIndex = index;
        indexCache.put(seed, index);
        return index;
    }

    public static int getIconId(String strSeed) {
        int index = pickIndex(strSeed);
        return iconIds[index];
    }
}
