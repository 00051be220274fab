/*
 * Callbacks for the life of a cache request. Creation and removal report the Cache itself, while
 * every other step (start, outcome, parsing, decoding, hit or miss, retry, pause, resume, finish)
 * reports the entry's key.
 */
package com.ixlefen;

/**
 * Receives events for cache keys and registrations of caches.
 */
public interface CacheEventListener
{
    void onRequestCreated(Cache<?, ?> id);

    void onRequestStarted(CacheEntryKey entry);

    void onRequestSucceeded(CacheEntryKey entry);


    void onRequestFailed(CacheEntryKey entry);

    void onRequestCancelled(CacheEntryKey entry);

    void onResponseParsed(CacheEntryKey entry);

    void onDataDecoded(CacheEntryKey entry);

    void onCacheHit(CacheEntryKey entry);

    void onCacheMiss(CacheEntryKey entry);

    void onRetryScheduled(CacheEntryKey entry);

    void onRequestRemoved(Cache<?, ?> id);

    void onRequestPaused(CacheEntryKey entry);

    void onRequestResumed(CacheEntryKey entry);

    void onRequestFinished(CacheEntryKey entry);
}
