/*
 * Wraps another image producer and calls prepareToDraw on a decoded bitmap only when its byte size
 * falls inside a configured range. produce decides for each request whether to insert the
 * BitmapSizeConsumer. That consumer inspects each result and then forwards it unchanged to the
 * downstream consumer, so the filter only affects drawing preparation, never delivery. Prefetch
 * requests skip the wrapper unless applyToPrefetch is set.
 */
package com.ixlefen;

import android.graphics.Bitmap;

public class BitmapSizeFilterProducer implements ImageProducer<CloseableReference<CloseableImage>> {
    public final boolean applyToPrefetch;
    public final ImageProducer<CloseableReference<CloseableImage>> inputProducer;
    public final int maxSize;
    public final int minSize;

    public static class BitmapSizeConsumer extends DelegatingConsumer<CloseableReference<CloseableImage>, CloseableReference<CloseableImage>> {
        public final int maxBytes;
        public final int minBytes;

        public BitmapSizeConsumer(PipelineConsumer<CloseableReference<CloseableImage>> consumer, int i, int i2) {
            super(consumer);
            this.minBytes = i;
            this.maxBytes = i2;
        }

        /**
         * Returns quietly for a closed reference, a closed or non-bitmap image, or a null bitmap.
         * The size is row bytes times height and both ends are inclusive: 400 row bytes by 100
         * rows is 40,000 bytes, which is prepared when minBytes <= 40,000 <= maxBytes.
         */
        public final void prepareBitmapInRange(CloseableReference<CloseableImage> closeableReference) {
            if (closeableReference == null || !closeableReference.isOpen()) {
                return;
            }
            CloseableImage l = closeableReference.getValue();
            if (l == null || l.isClosed() || !(l instanceof CloseableBitmap)) {
                return;
            }
            Bitmap bitmapI = ((CloseableBitmap) l).decodeBitmap();
            if (bitmapI == null) {
                return;
            }
            int iHeight = bitmapI.getRowBytes() * bitmapI.getHeight();
            if (iHeight < this.minBytes || iHeight > this.maxBytes) {
                return;
            }
            bitmapI.prepareToDraw();
        }

        @Override
        public void onNewResultImpl(CloseableReference<CloseableImage> closeableReference, int i) {
            prepareBitmapInRange(closeableReference);
            // Every result is forwarded with the same status flags, whether or not it was
            // prepared.
            getConsumer().onNewResult(closeableReference, i);
        }
    }

    public BitmapSizeFilterProducer(ImageProducer<CloseableReference<CloseableImage>> imageProducer, int i, int i2, boolean z) {
        // The bounds must satisfy min <= max and the input producer must be non-null;
        // BitmapSizeConsumer uses the two ints as byte limits.
        Preconditions3.checkArgument(i <= i2);
        this.inputProducer = Preconditions3.checkNotNull(imageProducer);
        this.minSize = i;
        this.maxSize = i2;
        this.applyToPrefetch = z;
    }

    @Override
    public void produce(PipelineConsumer<CloseableReference<CloseableImage>> consumer, ProducerContext producerContext) {
        if (producerContext.isPrefetch() && !this.applyToPrefetch) {
            this.inputProducer.produce(consumer, producerContext);
        } else {
            this.inputProducer.produce(new BitmapSizeConsumer(consumer, this.minSize, this.maxSize), producerContext);
        }
    }
}
