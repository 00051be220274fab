/*
 * A job node that, when its parent job invokes it on cancellation, cancels the held continuation
 * with the cause the continuation derives from that job. invoke only casts its argument to
 * Throwable and forwards it to onCancellation.
 */
package com.ixlefen;

import kotlin.Unit;
import kotlin.jvm.JvmField;

public final class ChildContinuation
        extends JobNode<Job> {
    @JvmField
    public final CancellableContinuation<?> continuation;

    public ChildContinuation(Job job, CancellableContinuation<?> cancellableContinuation) {
        super(job);
        this.continuation = cancellableContinuation;
    }

    @Override
    public Object invoke(Object object) {
        onCancellation((Throwable) object);
        return Unit.INSTANCE;
    }

    /** Cancels the child continuation with the cause taken from the parent job. */
    @Override
    public void onCancellation(Throwable th) {
        CancellableContinuation<?> cancellableContinuation = this.continuation;
        cancellableContinuation.cancelByParent(cancellableContinuation.getCancellationCause(this.job));
    }

    @Override
    public String toString() {
        return "ChildContinuation[" + this.continuation + ']';
    }
}
