package com.ixlefen;

import android.util.Pair;
import com.facebook.imagepipeline.request.ImageRequest;

public abstract class MultiplexProducer<T, U> {

    public abstract Pair<CacheKey3, ImageRequest.RequestLevel> getCacheKey(ProducerContext context);

    public abstract Item2 cloneResult(Item2 result);
}
