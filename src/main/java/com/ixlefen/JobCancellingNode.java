package com.ixlefen;

/**
 * A handler a job runs when it starts cancelling; it keeps the job it waits on.
 */
public abstract class JobCancellingNode<T> {
    public final T job;

    public JobCancellingNode(T job) {
        this.job = job;
    }

    public abstract Object invoke(Object obj);

    public abstract void onCancellation(Throwable th);
}
