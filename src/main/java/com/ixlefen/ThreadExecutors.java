/*
 * Process-wide holder of three executors, reached through static getters on INSTANCE: an I/O
 * ExecutorService built by ThreadUtils2, a cpu executor taken from ThreadUtils2.getMainExecutor,
 * and a direct executor.
 */
package com.ixlefen;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ThreadExecutors {
    public static final ThreadExecutors INSTANCE = new ThreadExecutors();

    public final ExecutorService ioExecutor = ThreadUtils2.createExecutorService();
    public final Executor directExecutor = new DirectExecutor();
    public final Executor cpuExecutor;

    public static ExecutorService getIoExecutor() {
        return INSTANCE.ioExecutor;
    }

    public static Executor getDirectExecutor() {
        return INSTANCE.directExecutor;
    }

    public static Executor getCpuExecutor() {
        return INSTANCE.cpuExecutor;
    }

    public ThreadExecutors() {
        this.cpuExecutor = ThreadUtils2.getMainExecutor();
    }

    public static final class DirectExecutor implements Executor {
        @Override
        public final void execute(Runnable command) {
            // Runs synchronously on the caller's thread, so any exception reaches whoever called
            // execute.
            command.run();
        }
    }
}
