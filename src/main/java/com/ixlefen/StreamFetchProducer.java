package com.ixlefen;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

/**
 * Fetches an encoded image from a local source on its executor and hands it to the consumer as
 * the last result; a failure reaches the consumer's onFailure.
 */
public abstract class StreamFetchProducer implements ImageProducer<ExifImageInfo> {
    public final Executor executor;
    public final PooledByteBufferFactory pooledByteBufferFactory;

    public StreamFetchProducer(Executor executor, PooledByteBufferFactory pooledByteBufferFactory) {
        this.executor = executor;
        this.pooledByteBufferFactory = pooledByteBufferFactory;
    }

    /** The encoded image the request names. */
    public abstract ExifImageInfo getEncodedImage(ImageRequest imageRequest) throws IOException;

    public abstract String getProducerName();

    @Override
    public void produce(final PipelineConsumer<ExifImageInfo> consumer, final ProducerContext producerContext) {
        final String name = getProducerName();
        producerContext.getPipelineConfig().onProducerStart(producerContext, name);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ExifImageInfo image;
                try {
                    image = getEncodedImage(producerContext.getImageRequest());
                } catch (Exception e) {
                    consumer.onFailure(e);
                    return;
                }
                producerContext.getPipelineConfig().onProducerFinishWithSuccess(producerContext, name, null);
                try {
                    consumer.onNewResult(image, SafeObserver.IS_LAST);
                } finally {
                    ExifImageInfo.closeQuietly(image);
                }
            }
        });
    }

    /**
     * Reads the stream into a pooled buffer (of length bytes when length is known, i.e. above 0)
     * and closes it.
     */
    public ExifImageInfo getEncodedImage(InputStream inputStream, int length) throws IOException {
        CloseableReference<PooledByteBuffer> ref = null;
        try {
            PooledByteBuffer buffer = length <= 0
                    ? pooledByteBufferFactory.readFromStream(inputStream)
                    : pooledByteBufferFactory.readFromStreamWithSize(inputStream, length);
            ref = CloseableReference.of(buffer);
            return new ExifImageInfo(ref);
        } finally {
            inputStream.close();
            CloseableReference.closeSafely(ref);
        }
    }
}
