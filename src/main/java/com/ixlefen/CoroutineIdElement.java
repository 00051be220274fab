package com.ixlefen;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * The debug number of a coroutine, kept in its context.
 */
public final class CoroutineIdElement extends AbstractCoroutineContextElement {
    public static final CoroutineContext.Key<CoroutineIdElement> KEY = new CoroutineContext.Key<CoroutineIdElement>() {
    };

    private final long id;

    public CoroutineIdElement(long id) {
        super(KEY);
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return "CoroutineId(" + id + ")";
    }
}
