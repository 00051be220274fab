/*
 * Memory-cache read stage for the UI pipe: wrapConsumer hands back the downstream consumer
 * unchanged, adding no wrapper around results arriving from the next producer.
 */
package com.ixlefen;

public class MemoryCacheGetProducer extends BaseMemoryCacheProducer {

    public MemoryCacheGetProducer(
            Cache<ImageCacheKey, CloseableImage> memoryCache,
            ImageSourceProvider imageRequestProvider,
            ImageProducer<CloseableReference<CloseableImage>> nextProducer) {
        super(memoryCache, imageRequestProvider, nextProducer);
    }

    @Override
    public PipelineConsumer<CloseableReference<CloseableImage>> wrapConsumer(
            final PipelineConsumer<CloseableReference<CloseableImage>> consumer,
            final ImageCacheKey cacheKey,
            final boolean isFinished) {
        // cacheKey and isFinished are ignored; the same consumer is returned in every case.
        return consumer;
    }

    @Override
    public String getPipeName() {
        return "pipe_ui";
    }

    @Override
    public String getProducerName() {
        return "BitmapMemoryCacheGetProducer";
    }

}
