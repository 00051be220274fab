/*
 * Holds the outcome of asynchronous work, which finishes once as a result, an exception or a
 * cancellation, and passes that outcome to listeners. Apart from the volatile canceled flag, the
 * task's state is read and written under lock. Whichever of setResult, setException or cancel runs
 * first marks the task complete, and later calls are ignored. Listeners added before completion
 * are queued and run on the completing thread while the lock is held. Listeners added afterwards
 * run at once on the caller's thread. The executor variants wrap each callback in a listener type
 * that is given the chosen executor.
 */
package com.ixlefen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class PendingTask<TResult> extends Task2<TResult> {

    public final Object lock = new Object();
    /**
     * Set by the first completing call and never cleared, so the outcome is fixed from then on.
     */
    public boolean completed;
    /**
     * Volatile so that isCanceled can read it without taking the lock.
     */
    public volatile boolean canceled;
    public TResult result;
    public Exception exception;
    /**
     * Holds callbacks queued before completion. It is set to null once they have run, which
     * addListener never reaches again because completed is then true.
     */
    public List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    /**
     * Adds a success callback that runs on {@link ThreadExecutors#getCpuExecutor()}.
     *
     * @param listener the callback to execute.
     * @return this {@link PendingTask} for chaining method calls.
     */
    @Override
    public final Task2<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return addOnSuccessListenerOn(ThreadExecutors.getCpuExecutor(), listener);
    }

    /**
     * Adds a failure callback that runs on {@link ThreadExecutors#getCpuExecutor()}.
     *
     * @param listener the callback to execute.
     * @return this {@link PendingTask} for chaining method calls.
     */
    @Override
    public final Task2<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListenerOn(ThreadExecutors.getCpuExecutor(), listener);
    }

    /**
     * Adds a cancellation callback that runs on {@link ThreadExecutors#getCpuExecutor()}.
     *
     * @param listener the callback to execute.
     * @return this {@link PendingTask} for chaining method calls.
     */
    @Override
    public final Task2<TResult> addOnCanceledListener(OnCanceledListener<TResult> listener) {
        return addOnCanceledListenerOn(ThreadExecutors.getCpuExecutor(), listener);
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            // A stored exception is rethrown wrapped in RuntimeException. A canceled or unfinished
            // task returns result as it is, which stays null unless setResult ran.
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isCanceled() {
        return canceled;
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // Cancellation also sets completed, so it has to be excluded here separately.
            return completed && !isCanceled() && exception == null;
        }
    }

    public final Task2<TResult> addListener(OnCompleteListener<TResult> listener) {
        boolean complete;
        // Checking completion and queueing the listener under one lock means a completer cannot
        // slip in between and skip this listener.
        synchronized (lock) {
            complete = isComplete();
            if (!complete) {
                listeners.add(listener);
            }
        }
        // An already finished task calls the listener right away, outside the lock, on the
        // caller's thread.
        if (complete) {
            listener.onComplete(this);
        }
        return this;
    }

    public final void setException(Exception exception) {
        synchronized (lock) {
            if (completed) {
                return;
            }

            completed = true;
            this.exception = exception;
            // Wakes any threads blocked in lock.wait(), then runs the queued listeners while still
            // holding the lock.
            lock.notifyAll();
            notifyListeners();
        }
    }

    public final void setResult(TResult result) {
        synchronized (lock) {
            if (completed) {
                return;
            }

            completed = true;
            this.result = result;
            lock.notifyAll();
            notifyListeners();
        }
    }

    /**
     * Attempts to cancel the execution of this {@link PendingTask}.
     *
     * @return {@code true} if cancellation was successful.
     */
    public final boolean cancel() {
        synchronized (lock) {
            if (completed) {
                return false;
            } else {
                // Cancellation counts as completion but leaves result and exception unset. It
                // returns false if the task had already finished in any way.
                completed = true;
                canceled = true;
                lock.notifyAll();
                notifyListeners();
                return true;
            }
        }
    }

    public final Task2<TResult> addOnSuccessListenerOn(Executor executor,
                                                       OnSuccessListener<TResult> listener) {
        return addListener(new GuardedListener<>(executor, listener));
    }

    public final Task2<TResult> addOnFailureListenerOn(Executor executor,
                                                       OnFailureListener listener) {
        return addListener(new ExecutorCompleteListener<>(executor, listener));
    }

    public final Task2<TResult> addOnCanceledListenerOn(Executor executor,
                                                        OnCanceledListener<TResult> listener) {
        return addListener(new ExecutorCanceledListener<>(executor, listener));
    }

    public final void notifyListeners() {
        synchronized (lock) {
            // Listeners run in the order they were added. A RuntimeException stops the loop and
            // propagates to whichever call completed the task, and any other exception is wrapped
            // first.
            for (OnCompleteListener<TResult> listener : listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
            listeners = null;
        }
    }
}
