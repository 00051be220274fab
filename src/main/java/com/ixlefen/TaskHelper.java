/*
 * Wraps TaskRunner with static helpers. callInBackground submits a Callable to the I/O executor,
 * and call submits it to the direct executor. await blocks until a Task2 completes and then
 * returns its result through TaskRunner.getResult.
 */
package com.ixlefen;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class TaskHelper {

    public static TaskRunner DEFAULT_EXECUTOR = new TaskRunner();

    public static <TResult> TResult await(Task2<TResult> task) throws ExecutionException,
            InterruptedException {
        TaskRunner.checkNotMainThread("await must not be called on the UI thread");
        if (task.isComplete()) {
            // If the task is already complete, just return its result.
            return TaskRunner.getResult(task);
        }

        // Wait for completion using a TaskListener.
        TaskRunner.TaskListener<TResult> waitHelper = new TaskRunner.TaskListener<TResult>();
        // One listener is registered for both success and failure before its latch is awaited, so
        // the wait ends on either outcome and the result is then read from the task.
        task.addOnSuccessListener(waitHelper).addOnFailureListener(waitHelper);
        waitHelper.latch.await();
        return TaskRunner.getResult(task);
    }

    public static <TResult> Task2<TResult> callInBackground(final Callable<TResult> callable) {
        return DEFAULT_EXECUTOR.submit(ThreadExecutors.getIoExecutor(), callable);
    }

    public static <TResult> Task2<TResult> call(final Callable<TResult> callable) {
        return DEFAULT_EXECUTOR.submit(ThreadExecutors.getDirectExecutor(), callable);
    }


}
