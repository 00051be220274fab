package com.ixlefen;

/**
 * A TaskFuture finished from outside: setFailure ends it with an error.
 */
public class SimpleTaskFuture<T> implements TaskFuture<T> {
    private boolean done;
    private boolean closed;
    private Throwable failure;

    public static <T> SimpleTaskFuture<T> create() {
        return new SimpleTaskFuture<>();
    }

    /** False when the future was already finished or closed. */
    public synchronized boolean setFailure(Throwable failure) {
        if (done || closed) {
            return false;
        }
        this.failure = failure;
        done = true;
        return true;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized boolean close() {
        if (closed) {
            return false;
        }
        closed = true;
        return true;
    }
}
