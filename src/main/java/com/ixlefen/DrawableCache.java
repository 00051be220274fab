/*
 * Hands out drawable targets for a request. When the memory cache is skipped it returns an empty
 * request. Otherwise it returns one of two lazily built targets, plain or cross-fade, which wrap
 * the memory cache factory and share its size limit.
 */
package com.ixlefen;

import android.graphics.drawable.Drawable;

public class DrawableCache<T extends Drawable> implements ResultFactory<T> {

    public final DrawableTransition.Factory<T> memoryCache;
    public DelegatingDrawableTarget<T> defaultFactory;
    public DelegatingDrawableTarget<T> crossFadeFactory;
    public final int maxSize;

    public DrawableCache() {
        // Default size limit of 300, passed to both the memory cache and the wrapping targets.
        this(300);
    }

    public DrawableCache(int maxSize) {
        this.memoryCache = new DrawableTransition.Factory<>(new SizeConfig(maxSize));
        this.maxSize = maxSize;
    }

    @Override
    public DrawableTarget<T> createResult(boolean ignoreMemoryCache, boolean isCrossFade) {
        if (ignoreMemoryCache) {
            return NullRequestFactory.getEmptyRequest();
        } else {
            return isCrossFade ? getCrossFadeFactory() : getDefaultFactory();
        }
    }

    public final DrawableTarget<T> getCrossFadeFactory() {
        // Built on the first request and reused afterwards, so later calls return the same
        // instance.
        if (crossFadeFactory == null) {
            DrawableTarget<T> delegate = memoryCache.createResult(false, true);
            crossFadeFactory = new DelegatingDrawableTarget<>(delegate, maxSize);
        }
        return crossFadeFactory;
    }

    public final DrawableTarget<T> getDefaultFactory() {
        if (defaultFactory == null) {
            DrawableTarget<T> delegate = memoryCache.createResult(false, false);
            defaultFactory = new DelegatingDrawableTarget<>(delegate, maxSize);
        }
        return defaultFactory;
    }

    /**
     * Carries the size limit into the memory cache factory.
     */
    public static class SizeConfig implements DrawableTransition.CacheSizer {
        public final int maxSize;

        public SizeConfig(int maxSize) {
            this.maxSize = maxSize;
        }
    }
}
