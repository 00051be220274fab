package com.ixlefen;

/**
 * Makes the memory cache of decoded images.
 */
public interface DataSourceFactory {
    ReferenceCache<ImageCacheKey, CloseableImage> create(ValueSupplier<MemoryCacheLimits> supplier, ResultListener producerListener,
            Cache.CacheKeyMarker keyMark, ReferenceCache.EntryListener<ImageCacheKey> entryListener);
}
