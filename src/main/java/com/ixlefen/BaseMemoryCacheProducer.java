package com.ixlefen;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Answers a request from the decoded-image memory cache when it can; otherwise hands it to the
 * next producer through the consumer wrapConsumer makes (which may cache what comes back).
 */
public abstract class BaseMemoryCacheProducer implements ImageProducer<CloseableReference<CloseableImage>> {
    public final Cache<ImageCacheKey, CloseableImage> memoryCache;
    public final ImageSourceProvider cacheKeyFactory;
    public final ImageProducer<CloseableReference<CloseableImage>> inputProducer;

    public BaseMemoryCacheProducer(Cache<ImageCacheKey, CloseableImage> memoryCache, ImageSourceProvider cacheKeyFactory,
            ImageProducer<CloseableReference<CloseableImage>> inputProducer) {
        this.memoryCache = memoryCache;
        this.cacheKeyFactory = cacheKeyFactory;
        this.inputProducer = inputProducer;
    }

    public abstract PipelineConsumer<CloseableReference<CloseableImage>> wrapConsumer(
            PipelineConsumer<CloseableReference<CloseableImage>> consumer, ImageCacheKey cacheKey, boolean isFinished);

    public abstract String getPipeName();

    public abstract String getProducerName();

    @Override
    public void produce(PipelineConsumer<CloseableReference<CloseableImage>> consumer, ProducerContext context) {
        BaseTaskListener listener = context.getPipelineConfig();
        listener.onProducerStart(context, getProducerName());
        ImageCacheKey cacheKey = cacheKeyFactory.getBitmapCacheKey(context.getImageRequest(), context.getCallerContext());
        CloseableReference<CloseableImage> cached = memoryCache.get(cacheKey);
        if (cached != null) {
            listener.onProducerFinishWithSuccess(context, getProducerName(), null);
            consumer.onNewResult(cached, SafeObserver.IS_LAST);
            cached.close();
            return;
        }
        if (context.getLowestPermittedRequestLevel().getValue()
                >= ImageRequest.RequestLevel.BITMAP_MEMORY_CACHE.getValue()) {
            // The request may go no further than this cache.
            listener.onProducerFinishWithSuccess(context, getProducerName(), null);
            consumer.onNewResult(null, SafeObserver.IS_LAST);
            return;
        }
        listener.onProducerFinishWithSuccess(context, getProducerName(), null);
        inputProducer.produce(wrapConsumer(consumer, cacheKey, false), context);
    }
}
