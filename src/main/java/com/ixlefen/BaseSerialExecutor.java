package com.ixlefen;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs its tasks on another executor, at most maxConcurrency at a time, in the order queued.
 * The underlying executor is shared, so this one cannot be shut down.
 */
public class BaseSerialExecutor extends AbstractExecutorService {
    private final String name;
    private final int maxConcurrency;
    private final Executor executor;
    private final BlockingQueue<Runnable> workQueue;
    private final AtomicInteger runningWorkers = new AtomicInteger();
    private final Runnable worker = new Runnable() {
        @Override
        public void run() {
            try {
                Runnable task = workQueue.poll();
                if (task != null) {
                    task.run();
                }
            } finally {
                runningWorkers.decrementAndGet();
                if (!workQueue.isEmpty()) {
                    startWorkerIfNeeded();
                }
            }
        }
    };

    public BaseSerialExecutor(String name, int maxConcurrency, Executor executor, BlockingQueue<Runnable> workQueue) {
        if (maxConcurrency <= 0) {
            throw new IllegalArgumentException("max concurrency must be > 0");
        }
        this.name = name;
        this.maxConcurrency = maxConcurrency;
        this.executor = executor;
        this.workQueue = workQueue;
    }

    @Override
    public void execute(Runnable task) {
        if (task == null) {
            throw new NullPointerException("task");
        }
        if (!workQueue.offer(task)) {
            throw new RejectedExecutionException(name + " queue is full, size=" + workQueue.size());
        }
        startWorkerIfNeeded();
    }

    private void startWorkerIfNeeded() {
        int count = runningWorkers.get();
        while (count < maxConcurrency) {
            if (runningWorkers.compareAndSet(count, count + 1)) {
                executor.execute(worker);
                return;
            }
            count = runningWorkers.get();
        }
    }

    @Override
    public void shutdown() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Runnable> shutdownNow() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException();
    }
}
