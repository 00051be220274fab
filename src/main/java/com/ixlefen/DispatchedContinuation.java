package com.ixlefen;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Wraps a continuation so that resuming it goes through the dispatcher: the result is kept and
 * this task is handed to the dispatcher, which resumes the continuation on its thread.
 */
public final class DispatchedContinuation<T> extends DispatchedTask<T> implements Continuation<T> {
    public final CoroutineDispatcher dispatcher;
    public final Continuation<T> continuation;
    /** The context's thread elements, installed around each resume. */
    public final Object countOrElement;
    private Object state;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, Continuation<T> continuation) {
        super(0);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.countOrElement = ThreadContextKt.threadContextElements(continuation.getContext());
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        CoroutineContext context = getContext();
        if (!dispatcher.isDispatchNeeded(context)) {
            continuation.resumeWith(result);
            return;
        }
        state = result instanceof Result.Failure ? new CompletionFailure(((Result.Failure) result).exception, false) : result;
        resumeMode = 0;
        dispatcher.dispatch(context, this);
    }

    @Override
    public Continuation<T> getDelegate() {
        return this;
    }

    @Override
    public Object takeState() {
        Object taken = state;
        state = null;
        return taken;
    }

    @Override
    public String toString() {
        return "DispatchedContinuation[" + dispatcher + ", " + CoroutineDebugKt.toDebugString(continuation) + ']';
    }
}
