package com.ixlefen;

import android.util.SparseIntArray;

/**
 * Sizes of a memory pool: the soft and hard byte caps and how many entries each bucket size keeps.
 */
public class MemoryCacheParams {
    public final int maxSizeSoftCap;
    public final int maxSizeHardCap;
    /** Bucket size in bytes to the number of entries kept for it. */
    public final SparseIntArray bucketSizes;
    public final int minBucketSize;
    public final int maxBucketSize;
    public final int maxNumThreads;

    public MemoryCacheParams(int maxSizeSoftCap, int maxSizeHardCap, SparseIntArray bucketSizes) {
        this(maxSizeSoftCap, maxSizeHardCap, bucketSizes, 0, Integer.MAX_VALUE, -1);
    }

    public MemoryCacheParams(int maxSizeSoftCap, int maxSizeHardCap, SparseIntArray bucketSizes,
            int minBucketSize, int maxBucketSize, int maxNumThreads) {
        this.maxSizeSoftCap = maxSizeSoftCap;
        this.maxSizeHardCap = maxSizeHardCap;
        this.bucketSizes = bucketSizes;
        this.minBucketSize = minBucketSize;
        this.maxBucketSize = maxBucketSize;
        this.maxNumThreads = maxNumThreads;
    }
}
