package com.ixlefen;

/**
 * A cache key made of one string; keys with the same string are equal.
 */
public class SimpleCacheKey implements ImageCacheKey {
    public final String key;

    public SimpleCacheKey(String key) {
        if (key == null) {
            throw new NullPointerException("key");
        }
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SimpleCacheKey && key.equals(((SimpleCacheKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
