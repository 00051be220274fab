package com.ixlefen;

import android.content.ComponentCallbacks2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps resources by key up to maxSize (by Resource.getSize), dropping the least recently used
 * first; each dropped resource goes to the listener.
 */
public class LruResourceCache implements MemoryCache {
    public final int maxSize;
    public final LinkedHashMap<CacheKey, Resource<?>> entries = new LinkedHashMap<>(100, 0.75f, true);
    public int currentSize;
    public ResourceListener listener;

    public LruResourceCache(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public void setResourceListener(ResourceListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized Resource<?> remove(CacheKey key) {
        Resource<?> removed = entries.remove(key);
        if (removed != null) {
            currentSize -= removed.getSize();
        }
        return removed;
    }

    /** A resource larger than the whole cache is not kept: it goes straight to the listener. */
    @Override
    public synchronized Resource<?> put(CacheKey key, Resource<?> resource) {
        if (resource.getSize() >= maxSize) {
            if (listener != null) {
                listener.onResourceRemoved(resource);
            }
            return null;
        }
        Resource<?> previous = entries.put(key, resource);
        currentSize += resource.getSize();
        if (previous != null) {
            currentSize -= previous.getSize();
        }
        trimToSize(maxSize);
        return previous;
    }

    @Override
    public void clearMemory() {
        trimToSize(0);
    }

    @Override
    public void trimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            trimToSize(maxSize / 2);
        }
    }

    public synchronized void trimToSize(int size) {
        Iterator<Map.Entry<CacheKey, Resource<?>>> it = entries.entrySet().iterator();
        while (currentSize > size && it.hasNext()) {
            Resource<?> removed = it.next().getValue();
            it.remove();
            currentSize -= removed.getSize();
            if (listener != null) {
                listener.onResourceRemoved(removed);
            }
        }
    }
}
