package com.ixlefen;

import java.util.ArrayDeque;

/**
 * The free values of one size in a pool: at most maxLength are kept; inUseLength counts the ones
 * handed out.
 */
public class PoolBucket<V> {
    public final int itemSize;
    public final int maxLength;
    public int inUseLength;
    public final ArrayDeque<Object> freeList = new ArrayDeque<>();

    public PoolBucket(int itemSize, int maxLength, int inUseLength) {
        this.itemSize = itemSize;
        this.maxLength = maxLength;
        this.inUseLength = inUseLength;
    }

    /** A free value, or null when there is none. */
    public V get() {
        V value = pop();
        if (value != null) {
            inUseLength++;
        }
        return value;
    }

    /** Counts a newly made value as handed out. */
    public void incrementInUseCount() {
        inUseLength++;
    }

    /** Takes a value back; it is kept only while fewer than maxLength are free. */
    public void release(V value) {
        if (inUseLength > 0) {
            inUseLength--;
        }
        if (freeList.size() < maxLength) {
            push(value);
        }
    }

    @SuppressWarnings("unchecked")
    public V pop() {
        return (V) freeList.poll();
    }

    public void push(V value) {
        freeList.add(value);
    }
}
