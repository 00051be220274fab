/*
 * Wraps another image producer and, when a scheduler is given, hands each request to it later on
 * that scheduler instead of right away.
 */
package com.ixlefen;

import com.facebook.imagepipeline.request.ImageRequest;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DelayProducer implements ImageProducer<CloseableReference<CloseableImage>> {
    public final ImageProducer<CloseableReference<CloseableImage>> upstream;
    public final ScheduledExecutorService executor;

    public DelayProducer(ImageProducer<CloseableReference<CloseableImage>> upstream, ScheduledExecutorService executor) {
        this.upstream = upstream;
        this.executor = executor;
    }

    @Override
    public void produce(final PipelineConsumer<CloseableReference<CloseableImage>> consumer, final ProducerContext context) {
        final ImageRequest imageRequest = context.getImageRequest();
        // The value from the request's c() is passed as the delay in milliseconds. Without an
        // executor, the upstream runs at once on the calling thread.
        if (executor != null) {
            executor.schedule(new Runnable() {
                @Override
                public void run() {
                    upstream.produce(consumer, context);
                }
            }, imageRequest.c(), TimeUnit.MILLISECONDS);
        } else {
            upstream.produce(consumer, context);
        }
    }
}
