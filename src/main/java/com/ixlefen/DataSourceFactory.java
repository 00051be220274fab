package com.ixlefen;

/**
 * Makes the memory cache of decoded images.
 */
public interface DataSourceFactory {
    ReferenceCache<CacheKey3, CloseableImage> create(Context2<Config2> supplier, ResultListener producerListener,
            Cache.CacheKeyMarker keyMark, ReferenceCache.EntryListener<CacheKey3> entryListener);
}
