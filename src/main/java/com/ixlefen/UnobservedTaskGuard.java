/*
 * Reports a task's error to the global unobserved-exception handler when the guard is finalized
 * while still holding the task. clear drops the task so finalization reports nothing.
 * super.finalize runs in the finally block even if reporting throws.
 */
package com.ixlefen;

import bolts.UnobservedTaskException;

public class UnobservedTaskGuard {

    public Task3<?> task;

    public UnobservedTaskGuard(Task3<?> task) {
        this.task = task;
    }

    public void clear() {
        this.task = null;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            if (task != null) {
                Task3.UnobservedExceptionHandler handler = Task3.getUnobservedExceptionHandler();
                if (handler != null) {
                    handler.unobservedException(task, new UnobservedTaskException(task.getError()));
                }
            }
        } finally {
            super.finalize();
        }
    }
}
