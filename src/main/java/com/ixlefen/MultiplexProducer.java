package com.ixlefen;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets requests with the same key share one run of the input producer: the first starts it, later
 * ones join it and get the last intermediate result at once. Each consumer receives its own copy
 * (cloneResult) of every result.
 */
public abstract class MultiplexProducer<K, T> implements ImageProducer<T> {
    public final ImageProducer<T> inputProducer;
    public final String producerName;
    public final String dedupedRequestsCountKey;
    public final boolean keepCancelledFetchAsLowPriority;
    public final Map<K, Multiplexer> multiplexers = new HashMap<>();

    public MultiplexProducer(ImageProducer<T> inputProducer, String producerName, String dedupedRequestsCountKey,
            boolean keepCancelledFetchAsLowPriority) {
        this.inputProducer = inputProducer;
        this.producerName = producerName;
        this.dedupedRequestsCountKey = dedupedRequestsCountKey;
        this.keepCancelledFetchAsLowPriority = keepCancelledFetchAsLowPriority;
    }

    public abstract K getCacheKey(ProducerContext context);

    public abstract T cloneResult(T result);

    @Override
    public void produce(PipelineConsumer<T> consumer, ProducerContext context) {
        K key = getCacheKey(context);
        Multiplexer multiplexer;
        boolean created;
        do {
            created = false;
            synchronized (this) {
                multiplexer = multiplexers.get(key);
                if (multiplexer == null) {
                    multiplexer = new Multiplexer(key);
                    multiplexers.put(key, multiplexer);
                    created = true;
                }
            }
        } while (!multiplexer.addConsumer(consumer, context));
        if (created) {
            inputProducer.produce(multiplexer, context);
        }
    }

    synchronized void removeMultiplexer(K key, Multiplexer multiplexer) {
        if (multiplexers.get(key) == multiplexer) {
            multiplexers.remove(key);
        }
    }

    static void closeQuietly(Object value) {
        if (value instanceof Closeable) {
            try {
                ((Closeable) value).close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The consumer the input producer reports to; it hands each event on to every joined consumer. */
    public class Multiplexer implements PipelineConsumer<T> {
        public final K key;
        public final List<PipelineConsumer<T>> consumers = new ArrayList<>();
        public T lastIntermediateResult;
        public int lastStatus;
        public boolean finished;

        Multiplexer(K key) {
            this.key = key;
        }

        boolean addConsumer(PipelineConsumer<T> consumer, ProducerContext context) {
            T intermediate;
            int status;
            synchronized (this) {
                if (finished) {
                    return false;
                }
                consumers.add(consumer);
                context.putExtra(dedupedRequestsCountKey, consumers.size());
                intermediate = lastIntermediateResult == null ? null : cloneResult(lastIntermediateResult);
                status = lastStatus;
            }
            if (intermediate != null) {
                consumer.onNewResult(intermediate, status);
            }
            return true;
        }

        private List<PipelineConsumer<T>> finish() {
            List<PipelineConsumer<T>> targets;
            synchronized (this) {
                finished = true;
                closeQuietly(lastIntermediateResult);
                lastIntermediateResult = null;
                targets = new ArrayList<>(consumers);
            }
            removeMultiplexer(key, this);
            return targets;
        }

        @Override
        public void onNewResult(T newResult, int status) {
            List<PipelineConsumer<T>> targets;
            if (SafeObserver.isFinalStatus(status)) {
                targets = finish();
            } else {
                synchronized (this) {
                    closeQuietly(lastIntermediateResult);
                    lastIntermediateResult = newResult == null ? null : cloneResult(newResult);
                    lastStatus = status;
                    targets = new ArrayList<>(consumers);
                }
            }
            for (PipelineConsumer<T> consumer : targets) {
                consumer.onNewResult(newResult == null ? null : cloneResult(newResult), status);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            for (PipelineConsumer<T> consumer : finish()) {
                consumer.onFailure(t);
            }
        }

        @Override
        public void onCancellation() {
            for (PipelineConsumer<T> consumer : finish()) {
                consumer.onCancellation();
            }
        }
    }
}
