/*
 * Builds a memory cache adapter that weighs each entry by its image size in bytes. It hands the
 * adapter to the result listener before returning that same instance, so the listener and the
 * caller share one cache.
 */
package com.ixlefen;

public class DataSourceFactoryImpl implements DataSourceFactory {
    @Override // com.ixlefen.DataSourceFactory
    public ReferenceCache<ImageCacheKey, CloseableImage> create(ValueSupplier<MemoryCacheLimits> supplier, ResultListener producerListener, Cache.CacheKeyMarker keyMark, ReferenceCache.EntryListener<ImageCacheKey> entryListener) {
        Adapter<ImageCacheKey, CloseableImage> adapter = new Adapter<>(new Indexer<CloseableImage>() { // from class: com.ixlefen.DataSourceFactoryImpl.1
            @Override
            public int indexOf(CloseableImage closeableByteBuffer) {
                // The weight is the byte size of each cached image, which the supplied memory
                // limits are measured against.
                return closeableByteBuffer.getSizeInBytes();
            }
        }, keyMark, supplier, entryListener);
        producerListener.onResult(adapter);
        return adapter;
    }
}
