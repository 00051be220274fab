package com.ixlefen;

/**
 * The pending result of an image pipeline job.
 */
public interface TaskFuture<T> {

    boolean isDone();

    /** Drops the result; false when it was already closed. */
    boolean close();
}
