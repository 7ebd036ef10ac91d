package com.brarano.app.data.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps at most maxSize entries and drops the least recently used one when full.
 */
public class LruCacheMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public LruCacheMap(int maxSize) {
        // true selects access order: get moves an entry to the end, so the eldest entry is the
        // least recently used.
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Runs after each put. With maxSize 2 and keys a, b, putting c drops a.
        return size() > maxSize;
    }
}
