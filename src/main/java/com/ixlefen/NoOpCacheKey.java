/*
 * Provides one shared CacheKey whose updateDiskCacheKey writes nothing into the digest, so it adds
 * no input to a disk cache key.
 */
package com.ixlefen;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class NoOpCacheKey implements CacheKey {
    public static final NoOpCacheKey INSTANCE = new NoOpCacheKey();

    public static NoOpCacheKey getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
    }
}
