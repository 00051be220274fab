package com.ixlefen;

import android.util.SparseIntArray;

/**
 * Default sizes of the flexible pool: one bucket per processor from 128 KB to 4 MB.
 */
public class NativePoolParamsFactory {

    public static MemoryCacheParams create() {
        int maxBucketSize = 4 * 1024 * 1024;
        int count = CacheConfigs.processorCount;
        return new MemoryCacheParams(maxBucketSize, count * maxBucketSize,
                CacheConfigs.buildSizes(128 * 1024, maxBucketSize, count), 128 * 1024, maxBucketSize, count);
    }
}
