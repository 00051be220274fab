/*
 * Declares an in-memory store of resources keyed by cache key, with a listener notified of removed
 * resources.
 */
package com.ixlefen;

public interface MemoryCache {
    void setResourceListener(ResourceListener listener);

    Resource<?> remove(CacheKey key);

    Resource<?> put(CacheKey key, Resource<?> resource);

    void clearMemory();

    void trimMemory(int level);

    interface ResourceListener {
        void onResourceRemoved(Resource<?> resource);
    }
}
