package com.ixlefen;

import android.util.SparseArray;

/**
 * A byte array pool whose buckets, one per bucket size, are made by newBucket; poolParams holds
 * the pool parameters.
 */
public abstract class BucketedByteArrayPool extends ByteArrayPool {
    public final MemoryCacheParams poolParams;
    public final SparseArray<PoolBucket<byte[]>> buckets = new SparseArray<>();

    public BucketedByteArrayPool(ResultListener registry, MemoryCacheParams poolParams, PoolStatsTracker poolStatsTracker) {
        super(registry, poolParams, poolStatsTracker);
        this.poolParams = poolParams;
    }

    /** Makes the bucket for arrays of bucketedSize. */
    public abstract PoolBucket<byte[]> newBucket(int bucketedSize);

    public final synchronized PoolBucket<byte[]> bucket(int bucketedSize) {
        PoolBucket<byte[]> bucket = buckets.get(bucketedSize);
        if (bucket == null) {
            bucket = newBucket(bucketedSize);
            buckets.put(bucketedSize, bucket);
        }
        return bucket;
    }

    @Override
    public synchronized byte[] get(int size) {
        int bucketedSize = l(size);
        PoolBucket<byte[]> bucket = bucket(bucketedSize);
        byte[] value = bucket.get();
        if (value == null) {
            value = e(bucketedSize);
            bucket.incrementInUseCount();
        }
        return value;
    }

    @Override
    public synchronized void release(byte[] value) {
        bucket(m(value)).release(value);
    }
}
