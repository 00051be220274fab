/*
 * Builds default memory cache parameters scaled by the processor count, using a 4 MiB
 * (4194304-byte) size and buckets that double from 128 KiB.
 */
package com.ixlefen;

import android.util.SparseIntArray;

public class CacheConfigs {

  public static final int processorCount = Runtime.getRuntime().availableProcessors();

  public static SparseIntArray buildSizes(int minBucketSize, int maxBucketSize, int maxSize) {
    SparseIntArray outSizes = new SparseIntArray();
    // Sizes double from the minimum up to and including the maximum, so 128 KiB to 4 MiB gives six
    // keys; minBucketSize must be positive or the loop never ends.
    for (int size = minBucketSize; size <= maxBucketSize; size *= 2) {
      outSizes.put(size, maxSize);
    }
    return outSizes;
  }

  public static MemoryCacheParams createDefault() {
    int maxMemoryCacheSize = 4194304;

    return new MemoryCacheParams(
      maxMemoryCacheSize,
      processorCount * maxMemoryCacheSize,
      buildSizes(128 * 1024, maxMemoryCacheSize, 1 * processorCount),
      128 * 1024,
      maxMemoryCacheSize,
      1 * processorCount);
  }
}
