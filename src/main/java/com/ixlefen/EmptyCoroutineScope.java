package com.ixlefen;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyCoroutineScope implements CoroutineContextOwner {
    /**
     * Shared instance whose context has no elements, so no Job or dispatcher is attached.
     */
    public static final EmptyCoroutineScope instance = new EmptyCoroutineScope();
    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
