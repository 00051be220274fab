package com.ixlefen;

/**
 * The key of one cache entry, as the cache statistics listener is told about it.
 */
public interface CacheEntryKey {
}
