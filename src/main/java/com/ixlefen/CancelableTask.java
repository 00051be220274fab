/*
 * A task that reaches one terminal state: whichever of cancel or complete first takes the object's
 * lock decides the outcome, and the other then returns false. Each terminal path clears the
 * listener inside the lock and runs its own hook plus onTerminated outside it, so the hooks never
 * run while the lock is held. Cancelling also forwards to the CancelToken stored through then or
 * setListener. isCancelled is true when either this task or that token is cancelled.
 */
package com.ixlefen;

public class CancelableTask implements ChainableHandler {
    public boolean done;
    public boolean cancelled;
    public CancelToken listener;

    @Override
    public boolean cancel() {
        CancelToken l;
        synchronized (this) {
            if (this.done) {
                return false;
            } else if (this.cancelled) {
                return true;
            } else {
                this.cancelled = true;
                l = this.listener;
                this.listener = null;
            }
        }
        // Uses the local copy taken under the lock, so the token is cancelled once even if
        // setListener races.
        if (l != null) {
            l.cancel();
        }
        onCancelled();
        onTerminated();
        return true;
    }

    /**
     * A second completion returns true but runs no hooks.
     */
    public boolean complete() {
        synchronized (this) {
            if (this.cancelled) {
                return false;
            } else if (this.done) {
                return true;
            } else {
                this.done = true;
                this.listener = null;
            }
        }
        onCompleted();
        onTerminated();
        return true;
    }

    @Override
    public ChainableHandler then(CancelToken other) {
        return setListener(other);
    }

    /**
     * Ignored once completed; isDone reads only done, so a token set after cancel is still stored.
     */
    public CancelableTask setListener(CancelToken l) {
        synchronized (this) {
            if (!isDone()) {
                this.listener = l;
            }
        }
        return this;
    }

    @Override
    public boolean isCancelled() {
        boolean z;
        synchronized (this) {
            if (this.cancelled) {
                z = true;
            } else {
                z = this.listener != null && this.listener.isCancelled();
            }
        }
        return z;
    }

    public boolean isDone() {
        return this.done;
    }

    public void onCompleted() {
    }

    public void onCancelled() {
    }

    public void onTerminated() {
    }
}
