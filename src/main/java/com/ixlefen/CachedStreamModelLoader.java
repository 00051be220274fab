/*
 * Creates UrlStreamTask objects for GlideUrl models after swapping each model for an equal
 * instance held in a cache. StreamLoaderFactory creates one cache and hands it to every loader it
 * builds, so all of those loaders share the same stored models.
 */
package com.ixlefen;

import android.content.Context;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

/**
 * Equal GlideUrl keys are swapped for the instance already held in the cache, so equal requests
 * share one model object.
 */
public class CachedStreamModelLoader implements SizedModelLoader {
    public final ObjectPool2Cache<GlideUrl, GlideUrl> cache;

    public CachedStreamModelLoader(ObjectPool2Cache<GlideUrl, GlideUrl> objectPool2Cache) {
        this.cache = objectPool2Cache;
    }

    @Override
    public ImageTask load(Object obj, int i, int i2) {
        return fetchStream((GlideUrl)obj, i, i2);
    }

    public ImageTask<InputStream> fetchStream(GlideUrl model2, int i, int i2) {
        GlideUrl from2;
        ObjectPool2Cache<GlideUrl, GlideUrl> objectPool2Cache = this.cache;
        if (objectPool2Cache != null) {
            // The cache key always uses 0, 0 as its size, so the lookup depends only on the
            // GlideUrl and not on the requested i and i2.
            from2 = objectPool2Cache.get(model2, 0, 0);
            if (from2 == null) {
                // On a miss the incoming model itself is stored, so later equal requests receive
                // this instance.
                this.cache.put(model2, 0, 0, model2);
            } else {
                model2 = from2;
            }
        }
        return new UrlStreamTask(model2);
    }

    public static class StreamLoaderFactory implements SizedModelLoaderFactory<GlideUrl, InputStream> {
        public final ObjectPool2Cache<GlideUrl, GlideUrl> cache = new ObjectPool2Cache<>(500);

        @Override
        public void teardown() {
        }

        @Override
        public SizedModelLoader<GlideUrl, InputStream> build(Context context, ModelLoaderRegistry modelLoaderRegistry) {
            return new CachedStreamModelLoader(this.cache);
        }
    }
}
