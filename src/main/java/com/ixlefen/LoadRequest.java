package com.ixlefen;

/** One image load that a tracker starts, pauses and clears with its view's lifecycle. */
public interface LoadRequest {
    void begin();

    void pause();

    /** Cancels the load and frees what it holds. */
    void clear();

    boolean isRunning();

    boolean isComplete();

    boolean isCancelled();
}
