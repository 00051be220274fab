/*
 * Builds the encoded-image memory cache. An Adapter weighs each PooledByteBuffer by its size, uses
 * a no-op entry observer and takes its limits from the supplier. The new cache is passed to the
 * result listener before it is returned.
 */
package com.ixlefen;

import com.facebook.common.memory.PooledByteBuffer;

/**
 * Factory to create {@link ReferenceCache} with encoded bytes as cache values
 *
 */
public class EncodedMemoryCacheFactory {
    public static ReferenceCache<ImageCacheKey, PooledByteBuffer> createEncodedMemoryCache(
            ValueSupplier<MemoryCacheLimits> memoryCacheParamsSupplier,
            ResultListener imageCacheStatsTracker) {
        Indexer<PooledByteBuffer> valueSizeInBytesGetter =
                new Indexer<PooledByteBuffer>() {
                    @Override
                    public int indexOf(final PooledByteBuffer pooledByteBuffer) {
                        // Each entry is weighed by the buffer's size(), so a 4096-byte buffer
                        // counts 4096.
                        return pooledByteBuffer.size();
                    }
                };
        NoOpListener3 entryStateObserver = new NoOpListener3();
        Adapter encodedMemoryCache = new Adapter<>(
                valueSizeInBytesGetter,
                entryStateObserver,
                memoryCacheParamsSupplier,
                null);
        imageCacheStatsTracker.onResult(encodedMemoryCache);
        return encodedMemoryCache;
    }
}
