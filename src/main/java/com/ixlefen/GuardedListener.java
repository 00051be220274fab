package com.ixlefen;

import java.util.concurrent.Executor;

/**
 * Reports only successes, with the result, on the executor. Failed and cancelled tasks are ignored.
 */
public final class GuardedListener<T> implements OnCompleteListener<T> {
    private final Object lock = new Object();
    private OnSuccessListener<T> listener;
    private final Executor executor;

    public GuardedListener(Executor executor, OnSuccessListener<T> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public void onComplete(final Task2<T> task) {
        if (task.isSuccessful()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if (listener != null) {
                            listener.onSuccess(task.getResult());
                        }
                    }
                }
            });
        }
    }
}
