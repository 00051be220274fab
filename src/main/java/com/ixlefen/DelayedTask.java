/*
 * Abstract Runnable carrying a delay in milliseconds and a ProgressSource; the no-arg form uses 0
 * and ProgressSources.DEFAULT.
 */
package com.ixlefen;

import kotlin.jvm.JvmField;

public abstract class DelayedTask implements Runnable {
    @JvmField
    public long time;
    @JvmField
    public ProgressSource dispatcher;

    public DelayedTask(long delayMillis, ProgressSource dispatcher) {
        this.time = delayMillis;
        this.dispatcher = dispatcher;
    }

    public DelayedTask() {
        this(0, ProgressSources.DEFAULT);
    }
}
