/*
 * Byte-array pool on the image pipeline's BasePool. Bucket sizes are copied from the pool params'
 * SparseIntArray keys, which that class keeps in ascending order, so l can stop at the first fit.
 */
package com.ixlefen;

import android.util.SparseIntArray;

import com.facebook.imagepipeline.memory.BasePool;

public class ByteArrayPool extends BasePool<byte[]> implements BytePoolParams {
    public final int[] mBucketSizes;

    public ByteArrayPool(ResultListener resultListener, MemoryCacheParams poolParams, PoolStatsTracker poolStatsTracker) {
        super(resultListener, poolParams, poolStatsTracker);
        SparseIntArray sparseIntArray = poolParams.bucketSizes;
        this.mBucketSizes = new int[sparseIntArray.size()];
        for (int i = 0; i < sparseIntArray.size(); i++) {
            this.mBucketSizes[i] = sparseIntArray.keyAt(i);
        }
        q();
    }

    @Override
    public void i(byte[] bArr) {
        // Only checks for null; it does nothing else with the array.
        Preconditions3.checkNotNull(bArr);
    }

    @Override
    public int n(int i) {
        return i;
    }

    @Override
    public int m(byte[] bArr) {
        Preconditions3.checkNotNull(bArr);
        return bArr.length;
    }

    // Picks the smallest configured bucket that can hold the requested size.
    @Override
    public int l(int i) {
        if (i <= 0) {
            throw new BasePool.InvalidSizeException(i);
        }
        // Example: with buckets 1024 and 4096, a request of 3000 returns 4096, while 10000 matches
        // no bucket and falls through to return 10000 itself.
        for (int i2 : this.mBucketSizes) {
            if (i2 >= i) {
                return i2;
            }
        }
        return i;
    }

    @Override
    public byte[] e(int i) {
        return new byte[i];
    }
}
