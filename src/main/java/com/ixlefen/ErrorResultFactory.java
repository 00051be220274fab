/*
 * Builds TaskFuture values already failed with a given error, either directly or lazily through a
 * ValueSupplier.
 */
package com.ixlefen;

public class ErrorResultFactory {
    public static <T> ValueSupplier<TaskFuture<T>> errorSupplier(final Throwable error) {
        return new ValueSupplier<TaskFuture<T>>() {
            @Override
            public TaskFuture<T> get() {
                // Each get() creates a new failed future sharing the same error.
                return errorResult(error);
            }
        };
    }

    public static <T> TaskFuture<T> errorResult(Throwable error) {
        SimpleTaskFuture<T> future = SimpleTaskFuture.create();
        future.setFailure(error);
        return future;
    }
}
