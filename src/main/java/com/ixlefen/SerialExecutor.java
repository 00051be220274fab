/*
 * Passes the name, the count 1, the given executor and an unbounded LinkedBlockingQueue to
 * BaseSerialExecutor. execute is synchronized, so concurrent submissions reach it one at a time.
 */
package com.ixlefen;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

public class SerialExecutor extends BaseSerialExecutor implements ExecutorService {
    public SerialExecutor(Executor rawExec) {
        super("SerialExecutor", 1, rawExec, new LinkedBlockingQueue<>());
    }

    @Override
    public synchronized void execute(Runnable task) {
        super.execute(task);
    }
}
