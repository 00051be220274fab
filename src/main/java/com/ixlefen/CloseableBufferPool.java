package com.ixlefen;

import android.util.SparseIntArray;

import com.facebook.imagepipeline.memory.BasePool;

/**
 * Pool of {@link MemoryBlock} instances, bucketed by the sizes configured in the pool parameters.
 */
public abstract class CloseableBufferPool extends BasePool<MemoryBlock> {

    // Bucket sizes taken from the keys of the pool parameters
    public final int[] bucketSizes;

    /**
     * SparseIntArray keeps its keys in ascending order, so bucketSizes is sorted. l() depends on
     * this to return the smallest fitting bucket.
     */
    public CloseableBufferPool(
            ResultListener onEvictioListener,
            MemoryCacheParams params,
            PoolStatsTracker poolStatsTracker
    )
    {

        super(onEvictioListener, params, poolStatsTracker);
        // A List of bucket sizes in increasing order
        SparseIntArray soBufferSpecList = params.bucketSizes;
        bucketSizes = new int[soBufferSpecList.size()];
        for (int i = 0; i < bucketSizes.length; ++i) {
            bucketSizes[i] = soBufferSpecList.keyAt(i);
        }
        q();
    }

    @Override
    public int m(MemoryBlock memoryBlock) {
        Preconditions3.checkNotNull(memoryBlock);
        return memoryBlock.getSize();
    }


    /**
     * Throws ArrayIndexOutOfBoundsException when params.c has no entries.
     */
    public int getSmallestBucketSize(){
        return bucketSizes[0];
    }

    @Override
    public boolean s(MemoryBlock memoryBlock) {
        Preconditions3.checkNotNull(memoryBlock);
        return !memoryBlock.isClosed();
    }

    // Smallest bucket that can hold the requested size, or the size itself if no bucket is large enough
    @Override
    public int l(int bucketedSize) {
        if (bucketedSize <= 0) {
            throw new InvalidSizeException(bucketedSize);
        }
        // Example with buckets {1024, 4096}: 3000 gives 4096, 5000 gives 5000, and 0 throws
        // InvalidSizeException.
        for (int size : bucketSizes) {
            if (size >= bucketedSize) {
                return size;
            }
        }
        return bucketedSize;
    }

    @Override
    public void i(MemoryBlock value) {
        Preconditions3.checkNotNull(value);
        value.close();
    }

    @Override
    public int n(int bucketedSize) {
        return bucketedSize;
    }

    @Override
    public abstract MemoryBlock e(int size);

}
