/*
 * Lazily creates one process-wide LongSparseArray of maps, guarded by the class lock. removeCache
 * widens its int key to long so it matches entries stored under that value.
 */
package com.ixlefen;

import android.util.LongSparseArray;

import java.util.Map;

public class MapCache {
    public static volatile LongSparseArray<Map<String, ?>> cache;

    public static synchronized LongSparseArray<Map<String, ?>> getCache() {
        if (cache == null) {
            cache = new LongSparseArray<>();
        }
        return cache;
    }

    public static synchronized void removeCache(int i) {
        getCache().remove((long) i);
    }
}
