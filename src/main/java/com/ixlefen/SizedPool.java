package com.ixlefen;

import android.util.SparseArray;

import java.util.ArrayDeque;

/**
 * Keeps values grouped by their size; get hands back one of the asked size, or null.
 */
public abstract class SizedPool<T> {
    private final SparseArray<ArrayDeque<T>> buckets = new SparseArray<>();

    public abstract int getSize(T value);

    public synchronized T get(int size) {
        ArrayDeque<T> bucket = buckets.get(size);
        return bucket == null ? null : bucket.poll();
    }

    public synchronized void put(T value) {
        int size = getSize(value);
        ArrayDeque<T> bucket = buckets.get(size);
        if (bucket == null) {
            bucket = new ArrayDeque<>();
            buckets.put(size, bucket);
        }
        bucket.add(value);
    }
}
