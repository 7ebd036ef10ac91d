package com.brarano.app.data;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory data kept for the signed-in session; AppReset clears it on logout.
 */
public class DataCache {

    /**
     * Held statically, so entries outlive any screen until clear() runs.
     */
    private static final Map<String, Object> cache = new HashMap<>();

    public static synchronized void clear() {
        cache.clear();
    }
}
