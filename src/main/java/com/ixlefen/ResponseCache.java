package com.ixlefen;

public interface ResponseCache {

    void put(String str, CacheEntry entry);

    CacheEntry get(String str);
}
