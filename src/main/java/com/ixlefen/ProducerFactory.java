package com.ixlefen;

import com.facebook.common.memory.PooledByteBuffer;

public class ProducerFactory {

    /**
     * Calls requestListener.onRequestCreated on the cache before wrapping it, so requestListener
     * must not be null. The returned TrackedCache forwards retry, decode and cancel events to that
     * listener.
     */
    public static TrackedCache<CacheKey3, PooledByteBuffer> createProducer(
            final Cache<CacheKey3, PooledByteBuffer> cache,final RequestListener3 requestListener) {
        requestListener.onRequestCreated(cache);
        CacheEventTracker producerEventListener = new CacheEventTracker<CacheKey3>() {

            @Override
            public void onRetryScheduled(CacheKey3 id) {
                requestListener.onRetryScheduled(id);
            }

            @Override
            public void onDataDecoded(CacheKey3 id) {
                requestListener.onDataDecoded(id);
            }

            @Override
            public void onRequestCancelled(CacheKey3 id) {
                requestListener.onRequestCancelled(id);
            }
        };
        TrackedCache<CacheKey3, PooledByteBuffer> cacheProducer =
                new TrackedCache<>(cache, producerEventListener);
        return cacheProducer;
    }

   
}
