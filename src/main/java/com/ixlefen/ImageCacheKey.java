/*
 * Key contract giving a string key and an expiry flag, and redeclaring equals and hashCode.
 */
package com.ixlefen;

public interface ImageCacheKey extends CacheEntryKey {
    /**
     * 获取key
     */
    String getKey();

    boolean isExpired();

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
