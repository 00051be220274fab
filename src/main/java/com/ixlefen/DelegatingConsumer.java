package com.ixlefen;

/**
 * A consumer that hands what it receives on to another consumer; subclasses change the results on
 * the way.
 */
public abstract class DelegatingConsumer<I, O> implements PipelineConsumer<I> {
    private final PipelineConsumer<O> consumer;

    public DelegatingConsumer(PipelineConsumer<O> consumer) {
        this.consumer = consumer;
    }

    public PipelineConsumer<O> getConsumer() {
        return consumer;
    }

    @Override
    public void onNewResult(I newResult, int status) {
        onNewResultImpl(newResult, status);
    }

    @Override
    public void onFailure(Throwable t) {
        onFailureImpl(t);
    }

    @Override
    public void onCancellation() {
        onCancellationImpl();
    }

    /** Passes the result on unchanged. */
    @SuppressWarnings("unchecked")
    public void onNewResultImpl(I newResult, int status) {
        consumer.onNewResult((O) newResult, status);
    }

    public void onFailureImpl(Throwable t) {
        consumer.onFailure(t);
    }

    public void onCancellationImpl() {
        consumer.onCancellation();
    }
}
