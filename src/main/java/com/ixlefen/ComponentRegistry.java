package com.ixlefen;

import android.content.res.Resources;

/**
 * The shared parts every drawee component of one provider uses, set once by init.
 */
public class ComponentRegistry {
    public Resources resources;
    public ResourceSize resourceSize;
    public DiskCacheFactory diskCacheFactory;
    public ProcessPool executor;
    public Cache<ImageCacheKey, CloseableImage> memoryCache;
    public Object drawableFactories;
    public Object debugOverlay;

    public void init(Resources resources, ResourceSize resourceSize, DiskCacheFactory diskCacheFactory, ProcessPool executor,
            Cache<ImageCacheKey, CloseableImage> memoryCache, Object drawableFactories, Object debugOverlay) {
        this.resources = resources;
        this.resourceSize = resourceSize;
        this.diskCacheFactory = diskCacheFactory;
        this.executor = executor;
        this.memoryCache = memoryCache;
        this.drawableFactories = drawableFactories;
        this.debugOverlay = debugOverlay;
    }
}
