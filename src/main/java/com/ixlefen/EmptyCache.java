/*
 * A CacheStore that keeps nothing: put discards every entry and get always returns null.
 */
package com.ixlefen;

public class EmptyCache implements CacheStore {
    @Override
    public void put(String str, CacheEntry2 cacheEntry2) {

    }

    @Override
    public CacheEntry2 get(String str) {
        return null;
    }
}
