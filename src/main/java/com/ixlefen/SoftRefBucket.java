package com.ixlefen;

import java.lang.ref.SoftReference;

/**
 * A bucket that keeps its free values through soft references, so the garbage collector may take
 * them back when memory runs short.
 */
public class SoftRefBucket<V> extends PoolBucket<V> {
    public SoftRefBucket(int itemSize, int maxLength, int inUseLength) {
        super(itemSize, maxLength, inUseLength);
    }

    @Override
    @SuppressWarnings("unchecked")
    public V pop() {
        SoftReference<V> ref;
        while ((ref = (SoftReference<V>) freeList.poll()) != null) {
            V value = ref.get();
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Override
    public void push(V value) {
        freeList.add(new SoftReference<>(value));
    }
}
