/*
 * Tries image producers one after another until one yields a usable image. The first producer
 * whose canProvide accepts the request's ResizeOptions from m() runs with a FallbackConsumer; on
 * failure, or on a final result that is null or too small, that consumer starts the next accepting
 * producer after it. When the ResizeOptions are null or no producer is left, the downstream
 * consumer gets a null result with status 1.
 */
package com.ixlefen;

public class ProducerChain implements ImageProducer<ExifImageInfo> {

    public final SelectiveCallback<ExifImageInfo>[] producers;

    public ProducerChain(SelectiveCallback<ExifImageInfo>... producers) {
        this.producers = Preconditions3.checkNotNull(producers);
        // Rejects a null array and checks index 0 against its length through Preconditions3.
        Preconditions3.checkElementIndex(0, this.producers.length);
    }

    @Override
    public void produce(PipelineConsumer<ExifImageInfo> consumer, ProducerContext producerContext) {
        if (producerContext.getImageRequest().m() == null) {
            consumer.onNewResult(null, 1);
        } else if (!produceFrom(0, consumer, producerContext)) {
            consumer.onNewResult(null, 1);
        }
    }

    /**
     * Example: with three producers where only index 2 accepts, findNextIndex(0) gives 2 and
     * findNextIndex(3) gives -1.
     */
    public final int findNextIndex(int currentIndex, ResizeOptions requestOptions) {
        for (int i = currentIndex; i < producers.length; i++) {
            if (producers[i].canProvide(requestOptions)) {
                return i;
            }
        }
        return -1;
    }

    public final boolean produceFrom(
            int index, PipelineConsumer<ExifImageInfo> consumer, ProducerContext producerContext) {
        int nextIndex = findNextIndex(index, producerContext.getImageRequest().m());
        if (nextIndex == -1) {
            return false;
        }
        SelectiveCallback<ExifImageInfo> producer = producers[nextIndex];
        // Each attempt gets its own FallbackConsumer holding nextIndex, so a retry resumes after
        // the producer that just ran, not after the chain's start.
        producer.produce(new FallbackConsumer(consumer, producerContext, nextIndex), producerContext);
        return true;
    }

    public class FallbackConsumer extends DelegatingConsumer<ExifImageInfo, ExifImageInfo> {

        public final ProducerContext producerContext;
        public final int startIndex;
        public final ResizeOptions imageRequest;

        public FallbackConsumer(
                PipelineConsumer<ExifImageInfo> consumer,
                ProducerContext producerContext,
                int startIndex) {
            super(consumer);
            this.producerContext = producerContext;
            this.startIndex = startIndex;
            imageRequest = producerContext.getImageRequest().m();
        }

        @Override
        public void onFailureImpl(Throwable t) {
            // The error reaches downstream only when no later producer accepts the request.
            if (!produceFrom(startIndex + 1, getConsumer(), producerContext)) {
                getConsumer().onFailure(t);
            }
        }

        @Override
        public void onNewResultImpl(final ExifImageInfo newResult, int status) {
            // Intermediate results are forwarded whatever their size, while a final one needs
            // isImageBigEnough. A null intermediate result matches neither branch and is dropped.
            if (newResult != null
                    && (SafeObserver.isNotFinalStatus(status) || ThumbnailSizeChecker.isImageBigEnough(newResult, imageRequest))) {
                getConsumer().onNewResult(newResult, status);
            } else if (SafeObserver.isFinalStatus(status)) {
                // A too-small final image is closed before falling back; closeQuietly also
                // receives null here.
                ExifImageInfo.closeQuietly(newResult);
                if (!produceFrom(startIndex + 1, getConsumer(), producerContext)) {
                    getConsumer().onNewResult(null, 1);
                }
            }
        }
    }
}
