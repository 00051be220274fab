package com.peltario.epubreader.scheduling;

import java.util.LinkedList;

/**
 * Runs the book's background tasks one at a time, in the order they were given. clear cancels
 * the running task and drops the waiting ones.
 */
public class TaskQueue implements QueueableAsyncTask.QueueCallback {
    private final LinkedList<Entry<?>> tasks = new LinkedList<>();

    private static final class Entry<P> {
        final QueueableAsyncTask<P, ?, ?> task;
        final P[] params;

        Entry(QueueableAsyncTask<P, ?, ?> task, P[] params) {
            this.task = task;
            this.params = params;
        }

        void execute() {
            task.execute(params);
        }
    }

    @SafeVarargs
    public final <P> void executeTask(QueueableAsyncTask<P, ?, ?> task, P... params) {
        task.setCallback(this);
        tasks.add(new Entry<>(task, params));
        if (tasks.size() == 1) {
            tasks.peek().execute();
        }
    }

    public boolean isEmpty() {
        return tasks.isEmpty();
    }

    public void clear() {
        Entry<?> running = tasks.peek();
        tasks.clear();
        if (running != null) {
            running.task.cancel(true);
        }
    }

    @Override
    public void taskCompleted(QueueableAsyncTask<?, ?, ?> task, boolean cancelled) {
        if (!tasks.isEmpty() && tasks.peek().task == task) {
            tasks.removeFirst();
            if (!tasks.isEmpty()) {
                tasks.peek().execute();
            }
        }
    }
}
