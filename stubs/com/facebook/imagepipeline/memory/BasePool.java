// Stand-in for Fresco BasePool (Fresco is not run here: it needs its native libraries): a pool of reusable values, bucketed by size.
package com.facebook.imagepipeline.memory;

import android.util.SparseArray;

import java.util.ArrayDeque;

public abstract class BasePool<V> {
    private final SparseArray<ArrayDeque<V>> buckets = new SparseArray<>();

    protected BasePool(Object memoryTrimmableRegistry, Object poolParams, Object poolStatsTracker) {
    }

    /** Allocates a value of bucketedSize. */
    public abstract V e(int bucketedSize);

    /** Frees a value. */
    public abstract void i(V value);

    /** The bucket size for a requested size. */
    public abstract int l(int requestSize);

    /** The bucket size of a value. */
    public abstract int m(V value);

    /** The size in bytes of a bucket. */
    public abstract int n(int bucketedSize);

    /** Whether a released value may be reused. */
    public boolean s(V value) {
        return value != null;
    }

    /** Sets the pool up; the buckets are made on demand. */
    public void q() {
    }

    public synchronized V get(int size) {
        int bucketedSize = l(size);
        ArrayDeque<V> bucket = buckets.get(bucketedSize);
        V value = bucket == null ? null : bucket.poll();
        return value != null ? value : e(bucketedSize);
    }

    public synchronized void release(V value) {
        if (!s(value)) {
            i(value);
            return;
        }
        int bucketedSize = m(value);
        ArrayDeque<V> bucket = buckets.get(bucketedSize);
        if (bucket == null) {
            bucket = new ArrayDeque<>();
            buckets.put(bucketedSize, bucket);
        }
        bucket.add(value);
    }

    public static class InvalidSizeException extends RuntimeException {
        public InvalidSizeException(Object size) {
            super("Invalid size: " + size);
        }
    }
}
