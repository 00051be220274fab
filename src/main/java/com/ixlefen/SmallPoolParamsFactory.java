package com.ixlefen;

import android.util.SparseIntArray;

/**
 * Default sizes of the main pool: buckets of 1 KB to 16 KB, a few entries each.
 */
public class SmallPoolParamsFactory {

    public static MemoryCacheParams create() {
        SparseIntArray buckets = new SparseIntArray();
        for (int size = 1024; size <= 16 * 1024; size *= 2) {
            buckets.put(size, 4);
        }
        return new MemoryCacheParams(1024 * 1024, 4 * 1024 * 1024, buckets);
    }
}
