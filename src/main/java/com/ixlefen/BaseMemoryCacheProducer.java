package com.ixlefen;

public abstract class BaseMemoryCacheProducer {

    public abstract Consumer2<CloseableReference<CloseableImage>> wrapConsumer( Consumer2<CloseableReference<CloseableImage>> consumer, CacheKey3 cacheKey, boolean isFinished);

    public abstract String getPipeName();

    public abstract String getProducerName();
}
