package com.ixlefen;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * A cache key made of one string.
 */
public class StringCacheKey implements CacheKey {
    private final String value;

    public StringCacheKey(String value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        this.value = value;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messages) throws UnsupportedEncodingException {
        messages.update(value.getBytes("UTF-8"));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringCacheKey && value.equals(((StringCacheKey) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "StringCacheKey{value='" + value + "'}";
    }
}
