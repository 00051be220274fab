package com.ixlefen;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * A continuation's resumption, packed as a Runnable for a dispatcher: running it resumes the
 * delegate with the state that takeState hands over. A CompletionFailure state resumes it with the
 * failure.
 */
public abstract class DispatchedTask<T> implements Runnable {
    public int resumeMode;

    public DispatchedTask(int resumeMode) {
        this.resumeMode = resumeMode;
    }

    public abstract Continuation<T> getDelegate();

    public abstract Object takeState();

    public Throwable getExceptionalResult(Object state) {
        return state instanceof CompletionFailure ? ((CompletionFailure) state).cause : null;
    }

    @SuppressWarnings("unchecked")
    public T getSuccessfulResult(Object state) {
        return (T) state;
    }

    @Override
    public void run() {
        Continuation<T> delegate = getDelegate();
        // A dispatched continuation is already on its dispatcher's thread: resume the inner one.
        DispatchedContinuation<T> dispatched = delegate instanceof DispatchedContinuation ? (DispatchedContinuation<T>) delegate : null;
        Continuation<T> target = dispatched != null ? dispatched.continuation : delegate;
        CoroutineContext context = target.getContext();
        Object oldValue = dispatched != null ? ThreadContextKt.updateThreadContext(context, dispatched.countOrElement) : null;
        try {
            Object state = takeState();
            Throwable exception = getExceptionalResult(state);
            target.resumeWith(exception != null ? ResultKt.createFailure(exception) : getSuccessfulResult(state));
        } catch (Throwable e) {
            handleFatalException(e, null);
        } finally {
            if (dispatched != null) {
                ThreadContextKt.restoreThreadContext(context, oldValue);
            }
        }
    }

    /** A failure inside the coroutine machinery itself: reported to the context's handlers. */
    public final void handleFatalException(Throwable exception, Throwable finallyException) {
        if (exception == null && finallyException == null) {
            return;
        }
        if (exception != null && finallyException != null) {
            exception.addSuppressed(finallyException);
        }
        Throwable cause = exception != null ? exception : finallyException;
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(getDelegate().getContext(),
                new IllegalStateException("Fatal exception in coroutines machinery for " + this, cause));
    }
}
