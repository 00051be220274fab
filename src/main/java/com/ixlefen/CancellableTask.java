package com.ixlefen;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A CancelableTask that carries a result: complete or completeExceptionally finishes it once,
 * get waits for it. Cancelling runs onCancel.
 */
public class CancellableTask<T> extends CancelableTask implements BufferFuture<T> {
    private T result;
    private Exception failure;

    public boolean complete(T value) {
        return finish(null, value);
    }

    public boolean completeExceptionally(Exception e) {
        return finish(e, null);
    }

    private boolean finish(Exception e, T value) {
        synchronized (this) {
            if (done || cancelled) {
                return false;
            }
            failure = e;
            result = value;
        }
        return complete();
    }

    public void onCancel() {
    }

    @Override
    public void onCancelled() {
        onCancel();
    }

    @Override
    public void onTerminated() {
        synchronized (this) {
            notifyAll();
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return cancel();
    }

    @Override
    public synchronized T get() throws InterruptedException, ExecutionException {
        while (!done && !cancelled) {
            wait();
        }
        return report();
    }

    @Override
    public synchronized T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!done && !cancelled) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return report();
    }

    private T report() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return result;
    }
}
