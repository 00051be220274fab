/*
 * Stores and retrieves CacheEntry2 values by string key.
 */
package com.ixlefen;

public interface CacheStore {

    void put(String key, CacheEntry2 entry);

    CacheEntry2 get(String key);
}
