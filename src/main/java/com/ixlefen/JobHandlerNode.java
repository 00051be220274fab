package com.ixlefen;

/**
 * A handler a job runs when it completes; it keeps the job it waits on.
 */
public abstract class JobHandlerNode<T> {
    public final T job;

    public JobHandlerNode(T job) {
        this.job = job;
    }

    public abstract Object invoke(Object cause);

    public abstract void resumeOnCompletion(Throwable cause);
}
