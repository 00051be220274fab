package com.ixlefen;

/**
 * Receives what a producer makes: results (status bit 1 marks the last one), a failure or a
 * cancellation.
 */
public interface PipelineConsumer<T> {
    void onNewResult(T newResult, int status);

    void onFailure(Throwable t);

    void onCancellation();
}
