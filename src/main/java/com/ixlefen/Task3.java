package com.ixlefen;

public class Task3<T> {
    private static volatile UnobservedExceptionHandler unobservedExceptionHandler;

    private Exception error;

    public static UnobservedExceptionHandler getUnobservedExceptionHandler() {
        return unobservedExceptionHandler;
    }

    public Exception getError() {
        return error;
    }

    /**
     * Told of a task whose error was never read before the task was collected.
     */
    public interface UnobservedExceptionHandler {
        void unobservedException(Task3<?> task, bolts.UnobservedTaskException exception);
    }
}
