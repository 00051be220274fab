package com.ixlefen;

import com.facebook.common.memory.PooledByteBuffer;

/**
 * Factory to create {@link ReferenceCache} with encoded bytes as cache values
 *
 */
public class EncodedMemoryCacheFactory {
    public static ReferenceCache<CacheKey3, PooledByteBuffer> createEncodedMemoryCache(
            Context2<CacheParams> memoryCacheParamsSupplier,
            ResultListener imageCacheStatsTracker) {
        Indexer<PooledByteBuffer> valueSizeInBytesGetter =
                new Indexer<PooledByteBuffer>() {
                    @Override
                    public int indexOf(final PooledByteBuffer pooledByteBuffer) {
                        return pooledByteBuffer.size();
                    }
                };
        NoopListener entryStateObserver = new NoopListener();
        Adapter encodedMemoryCache = new Adapter<>(
                valueSizeInBytesGetter,
                entryStateObserver,
                memoryCacheParamsSupplier,
                null);
        // Registered with the tracker before it is returned, so stats include its first use.
        imageCacheStatsTracker.register(encodedMemoryCache);
        return encodedMemoryCache;
    }
}
