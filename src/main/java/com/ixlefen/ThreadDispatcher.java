package com.ixlefen;

/**
 * Contract for posting work to the main thread or to a background thread.
 */
public interface ThreadDispatcher {
    void runOnMainThread(Runnable runnable);

    void runInBackground(Runnable runnable);
}
