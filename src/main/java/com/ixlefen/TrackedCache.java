package com.ixlefen;

/**
 * A cache that tells its tracker about every get (hit or miss) and put before answering.
 */
public class TrackedCache<K, V> implements Cache<K, V> {
    private final Cache<K, V> delegate;
    private final CacheEventTracker<K> tracker;

    public TrackedCache(Cache<K, V> delegate, CacheEventTracker<K> tracker) {
        this.delegate = delegate;
        this.tracker = tracker;
    }

    @Override
    public CloseableReference<V> put(K key, CloseableReference<V> value) {
        tracker.onDataDecoded(key);
        return delegate.put(key, value);
    }

    @Override
    public boolean contains(K key) {
        return delegate.contains(key);
    }

    @Override
    public CloseableReference<V> get(K key) {
        CloseableReference<V> result = delegate.get(key);
        if (result == null) {
            tracker.onRetryScheduled(key);
        } else {
            tracker.onRequestCancelled(key);
        }
        return result;
    }

    @Override
    public void remove(K key) {
        delegate.remove(key);
    }
}
