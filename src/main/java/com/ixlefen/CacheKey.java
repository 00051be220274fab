/*
 * Cache key that writes itself into a MessageDigest and defines its own equality and hashing.
 */
package com.ixlefen;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public interface CacheKey {
    void updateDiskCacheKey(MessageDigest messages) throws UnsupportedEncodingException;

    boolean equals(Object o);

    int hashCode();
}
