/*
 * Passes a failed, non-cancelled task's exception to an OnFailureListener on the given executor,
 * and lets cancel detach that listener. Both paths hold lock, so once cancel returns, any callback
 * still queued finds the listener null and does nothing.
 */
package com.ixlefen;

import java.util.concurrent.Executor;

public final class ExecutorCompleteListener<T> implements OnCompleteListener<T> {
    public final Object lock = new Object();
    public OnFailureListener listener;
    public Executor executor;

    public ExecutorCompleteListener(Executor executor, OnFailureListener listener) {
        this.listener = listener;
        this.executor = executor;
    }

    public static Object getLock(ExecutorCompleteListener completeListener) {
        return completeListener.lock;
    }

    public static OnFailureListener getListener(ExecutorCompleteListener completeListener) {
        return completeListener.listener;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void onComplete(Task2<T> task) {
        // Successful or cancelled tasks produce no callback.
        if (!task.isSuccessful() && !task.isCanceled()) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (lock) {
                        if (listener != null) {
                            listener.onFailure(task.getException());
                        }
                    }
                }
            });
        }
    }
}
