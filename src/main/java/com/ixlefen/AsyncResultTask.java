/*
 * Adapts a ResultCallback to a CancellableTask. After cancellation, results are ignored. An error
 * fails the task; otherwise the subclass's handleResult runs, and any exception it throws also
 * fails the task.
 */
package com.ixlefen;

public abstract class AsyncResultTask<T, F> extends CancellableTask<T> implements ResultCallback<F> {
    public abstract void handleResult(F f) throws Exception;

    @Override // com.ixlefen.ResultCallback
    public void onComplete(Exception ex, F result) {
        if (isCancelled()) {
            return;
        }
        if (ex != null) {
            fail(ex);
            return;
        }
        try {
            handleResult(result);
        } catch (Exception e) {
            fail(e);
        }
    }

    public void fail(Exception ex) {
        completeExceptionally(ex);
    }
}
