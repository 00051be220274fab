/*
 * Throws the cancellation exception of the context's Job when that Job exists but is no longer
 * active; without a Job it simply returns.
 */
package com.ixlefen;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineUtilsKt2 {
    public static final void ensureActive(CoroutineContext $this$ensureActive) {
        Job job = $this$ensureActive.get(Job.KEY);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }
}
