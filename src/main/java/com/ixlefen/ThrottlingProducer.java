/*
 * Limits how many requests run through a wrapped image producer at once and queues the rest.
 * produce either claims one of maxConcurrent slots under the producer's lock and starts the input
 * producer on the caller's thread, or parks the consumer and context in pendingQueue. Each started
 * request is wrapped in a ThrottlingConsumer, which forwards events and, on a final result,
 * failure or cancellation, hands its slot to the next queued request through the executor or frees
 * it. Outside the constructor, numRunning changes only while holding this producer's monitor.
 */
package com.ixlefen;

import android.util.Pair;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class ThrottlingProducer<T> implements ImageProducer<T> {

    public final int maxConcurrent;
    public final Executor executor;
    public final ImageProducer<T> inputProducer;
    public final ConcurrentLinkedQueue<Pair<PipelineConsumer<T>, ProducerContext>> pendingQueue;
    public int numRunning;

    public ThrottlingProducer(int maxConcurrent, Executor executor, ImageProducer<T> inputProducer) {
        this.maxConcurrent = maxConcurrent;
        this.executor = Preconditions3.checkNotNull(executor);
        this.inputProducer = Preconditions3.checkNotNull(inputProducer);
        this.pendingQueue = new ConcurrentLinkedQueue<>();
        this.numRunning = 0;
    }

    @Override
    public void produce(PipelineConsumer<T> consumer, ProducerContext producerContext) {
        producerContext.getPipelineConfig().onProducerStart(producerContext, "ThrottlingProducer");
        boolean shouldStart = false;
        synchronized (this) {
            // With maxConcurrent 2 and two requests running, a third is queued and numRunning
            // stays at 2.
            if (this.numRunning >= this.maxConcurrent) {
                pendingQueue.add(Pair.create(consumer, producerContext));
            } else {
                this.numRunning++;
                shouldStart = true;
            }
        }
        // Started after the lock is released, so the wrapped producer's work does not run while
        // holding the monitor.
        if (shouldStart) startInputProducer(consumer, producerContext);
    }

    public void startInputProducer(PipelineConsumer<T> consumer, ProducerContext producerContext) {
        // Reports this producer as finished once a request leaves the throttle, just before the
        // wrapped producer begins.
        producerContext.getPipelineConfig().onProducerFinishWithSuccess(producerContext, "ThrottlingProducer", null);
        inputProducer.produce(new ThrottlingConsumer(consumer), producerContext);
    }

    public class ThrottlingConsumer extends DelegatingConsumer<T, T> {
        public ThrottlingConsumer(PipelineConsumer<T> consumer) {
            super(consumer);
        }

        @Override
        public void onNewResult(T newResult, int status) {
            this.getConsumer().onNewResult(newResult, status);
            // Intermediate results keep the slot; only a final status passes it on.
            if (SafeObserver.isFinalStatus(status)) {
                this.startNext();
            }

        }

        @Override
        public void onFailure(Throwable throwable) {
            this.getConsumer().onFailure(throwable);
            this.startNext();
        }

        @Override
        public void onCancellation() {
            this.getConsumer().onCancellation();
            this.startNext();
        }

        // Hands the slot to the next queued request, or releases it when none is waiting.
        public final void startNext() {
            final Pair<PipelineConsumer<T>, ProducerContext> next;
            synchronized (ThrottlingProducer.this) {
                next = ThrottlingProducer.this.pendingQueue.poll();
                // When a queued request is taken, numRunning stays unchanged because the slot
                // passes straight to that request.
                if (next == null) {
                    ThrottlingProducer.this.numRunning--;
                }
            }
            if (next != null) {
                // The next request starts on the executor, not on the thread that delivered this
                // callback.
                ThrottlingProducer.this.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ThrottlingProducer.this.startInputProducer((PipelineConsumer) next.first, next.second);
                    }
                });
            }

        }
    }
}
