/*
 * Builds memory cache parameters from a bitmap pool map with one 16 KB bucket holding 5 entries,
 * 16 KB × 5 = 81,920 bytes, and a 1 MB limit.
 */
package com.ixlefen;

import android.util.SparseIntArray;

public class BitmapPoolConfigFactory {

    public static MemoryCacheParams create(){
        final int MAX_MEMORY_CACHE_SIZE = 1024 * 1024;
        SparseIntArray bitmapPoolParams = new SparseIntArray();
        int size16k = 16 * 1024;
        bitmapPoolParams.put(size16k, 5);

        return new MemoryCacheParams(size16k * 5, MAX_MEMORY_CACHE_SIZE, bitmapPoolParams);
    }
}
