package com.ixlefen;

import kotlin.coroutines.Continuation;

/**
 * A continuation that ends with a cancellation when the job it belongs to is cancelled.
 */
public interface CancellableContinuation<T> extends Continuation<T> {
    /** The cause this continuation resumes with when the given parent job is cancelled. */
    Throwable getCancellationCause(Job parent);

    void cancelByParent(Throwable cause);
}
