package com.ixlefen;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Installs a coroutine context's thread-local elements on the current thread around a resume,
 * through kotlinx's own thread-context code.
 */
public final class ThreadContexts {
    private ThreadContexts() {
    }

    /** Answers the thread's previous values, for restoreThreadContext. */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
