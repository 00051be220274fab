package com.ixlefen;

/**
 * A memory cache that counts the references it hands out. An entry no caller holds any more waits
 * in the eviction queue, where it can be taken back whole with reuse.
 */
public interface ReferenceCache<K, V> extends Cache<K, V> {

    /** Told when an entry enters the eviction queue (true) or leaves it (false). */
    interface EntryListener<K> {
        void onEntryStateChanged(K key, boolean inUseButHasValue);
    }

    /** Caches value under key and returns a reference for the caller, or null if it doesn't fit. */
    CloseableReference<V> cache(K key, CloseableReference<V> value, EntryListener<K> listener);

    /** Takes an entry no caller holds out of the cache and hands its reference over, or null. */
    CloseableReference<V> reuse(K key);
}
