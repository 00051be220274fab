/*
 * Merges concurrent image fetches that share a cache key and request level into one request to the
 * next producer, and hands each waiting consumer its own ExifImageInfo result.
 */
package com.ixlefen;

import android.util.Pair;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * 编码缓存键多重生产器
 */
public class EncodedCacheKeyMultiplexProducer extends MultiplexProducer<Pair<ImageCacheKey, ImageRequest.RequestLevel>, ExifImageInfo> {
    public final ImageSourceProvider keyFactory;

    public EncodedCacheKeyMultiplexProducer(ImageSourceProvider keyFactory, boolean disableOi, ImageProducer< ExifImageInfo> nextProducer) {
        super(nextProducer, "EncodedCacheKeyMultiplexProducer", "multiplex_enc_cnt", disableOi);
        this.keyFactory = keyFactory;
    }

    /**
     * The key pairs keyFactory's fetch cache key with the lowest permitted request level, so the
     * same image requested at different levels is not merged.
     */
    @Override
    public Pair<ImageCacheKey, ImageRequest.RequestLevel> getCacheKey(ProducerContext context) {
        final ImageCacheKey cacheKey = keyFactory.getFetchCacheKey(context.getImageRequest(), context.getCallerContext());
        return Pair.create(cacheKey, context.getLowestPermittedRequestLevel());
    }

    @Override
    public ExifImageInfo cloneResult(ExifImageInfo result) {
        // Each consumer receives ExifImageInfo.copyOf of the shared result, not the shared instance
        // itself.
        return ExifImageInfo.copyOf(result);
    }
}
