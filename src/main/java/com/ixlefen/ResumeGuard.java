package com.ixlefen;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.Continuation;

/**
 * Completion failure for a cancelled continuation; it can be marked as resumed only once.
 */
public final class ResumeGuard extends CompletionFailure {

    /**
     * Must stay a volatile int field for the field updater, and changes only through
     * RESUMED_UPDATER.
     */
    public volatile int _resumed = 0; // 0 - initial, 1 - resumed

    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumeGuard.class, "_resumed");

    public ResumeGuard(Continuation<?> cont, Throwable cause, boolean handled) {
        // A null cause is replaced with a CancellationException that names the continuation.
        super(cause != null ? cause : new CancellationException("Continuation " + cont + " was cancelled normally"), handled);
    }

    public final boolean markResumed() {
        // Only the first caller gets true; every later call returns false.
        return RESUMED_UPDATER.compareAndSet(this, 0, 1);
    }
}
