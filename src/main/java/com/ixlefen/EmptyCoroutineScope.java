/*
 * Provides one shared CoroutineScope whose context is EmptyCoroutineContext, so it carries no Job
 * and no dispatcher.
 */
package com.ixlefen;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class EmptyCoroutineScope implements CoroutineScope {
    public static final EmptyCoroutineScope instance = new EmptyCoroutineScope();

    /** The same instance, under the other name the callers use. */
    public static final EmptyCoroutineScope EMPTY = instance;

    @Override
    public CoroutineContext getCoroutineContext() {
        // With no Job here, coroutines started in this scope have no parent that can cancel them.
        return EmptyCoroutineContext.INSTANCE;
    }
}
