package com.ixlefen;

import java.util.concurrent.Executor;

/** Reports only cancellation, on the executor. */
public final class ExecutorCanceledListener<T> implements OnCompleteListener<T> {
    private final Object lock = new Object();
    private OnCanceledListener<T> listener;
    private final Executor executor;

    public ExecutorCanceledListener(Executor executor, OnCanceledListener<T> listener) {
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
    public void onComplete(Task2<T> task) {
        if (task.isCanceled()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if (listener != null) {
                            listener.onCanceled();
                        }
                    }
                }
            });
        }
    }
}
