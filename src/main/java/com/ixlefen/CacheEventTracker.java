package com.ixlefen;

/**
 * Told what a tracked cache does with a key: a miss schedules a fetch, a put stores a decoded
 * value, a hit ends the request before any fetch.
 */
public interface CacheEventTracker<K> {
    /** A get found nothing for the key. */
    void onRetryScheduled(K key);

    /** A value was put under the key. */
    void onDataDecoded(K key);

    /** A get found a value for the key. */
    void onRequestCancelled(K key);
}
