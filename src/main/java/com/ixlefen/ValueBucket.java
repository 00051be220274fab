/*
 * Tracks pooled values of one item size. It keeps a first-in, first-out free list of values ready
 * for reuse, plus a count of values handed out. A value is taken with pollFreeItem followed by
 * incrementInUse, or with pop, which does both. release returns a value by moving it from the
 * in-use count to the free list. isOverMaxLength compares the sum of the two with maxLength.
 */
package com.ixlefen;

import androidx.annotation.VisibleForTesting;

import java.util.LinkedList;
import java.util.Queue;

@VisibleForTesting
public class ValueBucket<V> {
    public final Queue freeList;
    public final boolean fixedSize;
    public int inUseCount;
    public final int itemSize;
    public final int maxLength;

    public ValueBucket(int itemSize, int maxLength, int inUseCount, boolean fixedSize) {
        Preconditions3.checkState(itemSize > 0);
        Preconditions3.checkState(maxLength >= 0);
        Preconditions3.checkState(inUseCount >= 0);
        this.itemSize = itemSize;
        this.maxLength = maxLength;
        this.freeList = new LinkedList();
        this.inUseCount = inUseCount;
        this.fixedSize = fixedSize;
    }

    public void addToFreeList(V v) {
        this.freeList.add(v);
    }

    public void decrementInUse() {
        Preconditions3.checkState(this.inUseCount > 0);
        this.inUseCount--;
    }

    @Deprecated
    public V pop() {
        // inUseCount grows only when a free value was actually found.
        V pollFreeItem = pollFreeItem();
        if (pollFreeItem != null) {
            this.inUseCount++;
        }
        return pollFreeItem;
    }

    public int getFreeListSize() {
        return this.freeList.size();
    }

    public void incrementInUse() {
        this.inUseCount++;
    }

    public boolean isOverMaxLength() {
        // Example: 3 in use and 2 free with a maxLength of 4 gives 5 > 4, which is true. A sum
        // equal to maxLength is not over.
        return this.inUseCount + getFreeListSize() > this.maxLength;
    }

    public V pollFreeItem() {
        return (V) this.freeList.poll();
    }

    /**
     * With fixedSize, a release when nothing is in use fails the state check. Otherwise such a
     * release is only logged, and the value is not added to the free list.
     */
    public void release(V v) {
        Preconditions3.checkNotNull(v);
        boolean fallback = false;
        if (this.fixedSize) {
            Preconditions3.checkState(this.inUseCount > 0 ? true : fallback);
            this.inUseCount--;
            addToFreeList(v);
        } else if (this.inUseCount > 0) {
            this.inUseCount--;
            addToFreeList(v);
        } else {
            FLog.e("BUCKET", "Tried to release value %s from an empty bucket!", v);
        }
    }
}
