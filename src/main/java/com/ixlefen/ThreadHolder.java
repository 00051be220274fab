/*
 * Hands out one fixed Thread, given at construction, as its ThreadProvider thread.
 */
package com.ixlefen;

public final class ThreadHolder extends ThreadProvider {

    public final Thread thread;

    public ThreadHolder(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return this.thread;
    }
}
