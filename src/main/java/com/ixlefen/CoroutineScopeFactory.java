package com.ixlefen;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineScopeFactory {
    public static final CoroutineContextProvider createScope(CoroutineContext context) {
        // A job is added only when the context has none, so cancelScope can always find a job on a
        // scope made here.
        return new ScopeHolder(context.get(ScopeJob.KEY) != null ? context : context.plus(JobFactory.createJob(null, 1, null)));
    }

    public static final void cancel(CoroutineContextProvider scope, String message, Throwable th) {
        cancelScope(scope, CancellationExceptions.newCancellationException(message, th));
    }

    public static final void cancelScope(CoroutineContextProvider coroutineContextProvider, CancellationException cancellationException) {
        ScopeJob job = coroutineContextProvider.getCoroutineContext().get(ScopeJob.KEY);
        if (job != null) {
            job.cancel(cancellationException);
        } else {
            // A scope without a job cannot be cancelled, and this throws instead of doing nothing.
            throw new IllegalStateException(new StringBuilder().append("Scope cannot be cancelled because it does not have a job: ").append(coroutineContextProvider).toString().toString());
        }
    }

    public static void cancelScope$default(CoroutineContextProvider coroutineContextProvider, CancellationException cancellationException, int i, Object obj) {
        // Bit 0 of the mask means the caller left out the exception, and null is passed on.
        if ((i & 1) != 0) {
            cancellationException = null;
        }
        cancelScope(coroutineContextProvider, cancellationException);
    }

    public static final boolean isActive(CoroutineContextProvider coroutineContextProvider) {
        CoroutineContext coroutineContext = coroutineContextProvider.getCoroutineContext();
        ScopeJob job = coroutineContext.get(ScopeJob.KEY);
        // A scope without a job always counts as active.
        return job != null ? job.isActive() : true;
    }
}
