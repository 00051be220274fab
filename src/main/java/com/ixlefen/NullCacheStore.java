/*
 * Discards every put and returns null from every get, so nothing is cached.
 */
package com.ixlefen;

public class NullCacheStore implements ResponseCache {
    @Override
    public void put(String str, CacheEntry entry) {}
    
    @Override
    public CacheEntry get(String str) {
        return null;
    }
}
