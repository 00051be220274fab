/*
 * Wraps an encoded-image cache in a TrackedCache whose tracker forwards retry, decoded and
 * cancelled events, by key, to the given listener.
 */
package com.ixlefen;

import com.facebook.common.memory.PooledByteBuffer;

public class ProducerFactory {

    public static TrackedCache<ImageCacheKey, PooledByteBuffer> createProducer(
            final Cache<ImageCacheKey, PooledByteBuffer> cache,final CacheEventListener requestListener) {
        // The listener hears of the cache first and must be non-null, as it is used at once.
        requestListener.onRequestCreated(cache);
        // Each tracker callback passes its key straight on to the same method of the listener.
        CacheEventTracker producerEventListener = new CacheEventTracker<ImageCacheKey>() {

            @Override
            public void onRetryScheduled(ImageCacheKey id) {
                requestListener.onRetryScheduled(id);
            }

            @Override
            public void onDataDecoded(ImageCacheKey id) {
                requestListener.onDataDecoded(id);
            }

            @Override
            public void onRequestCancelled(ImageCacheKey id) {
                requestListener.onRequestCancelled(id);
            }
        };
        TrackedCache<ImageCacheKey, PooledByteBuffer> cacheProducer =
                new TrackedCache<>(cache, producerEventListener);
        return cacheProducer;
    }

   
}
