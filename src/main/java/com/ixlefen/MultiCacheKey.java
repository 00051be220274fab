/*
 * Groups several image cache keys into one that reports the first key's string as its own and
 * never expires. Equality and hashing follow the list, so two instances with equal keys in the
 * same order are equal.
 */
package com.ixlefen;

import java.util.List;

public class MultiCacheKey implements ImageCacheKey {

    public List<ImageCacheKey> keys;

    @Override
    public String getKey() {
        // Only the first entry is consulted; an empty list throws IndexOutOfBoundsException here.
        return keys.get(0).getKey();
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    public List<ImageCacheKey> getKeys() {
        return keys;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof MultiCacheKey) {
            MultiCacheKey other = (MultiCacheKey) o;
            return this.keys.equals(other.keys);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.keys.hashCode();
    }

    @Override
    public String toString() {
        return "MultiCacheKey:" + this.keys.toString();
    }
}
