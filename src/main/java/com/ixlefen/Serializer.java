/*
 * Defines a keyed store that puts and gets CacheEntry values by string key.
 */
package com.ixlefen;

public interface Serializer {

    void put(String key, CacheEntry value);

    CacheEntry get(String key);

}
