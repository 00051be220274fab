/*
 * Callback that turns a finished Task3 into a result of another type and may throw any Exception.
 */
package com.ixlefen;

public interface TaskContinuation<TTaskResult, TContinuationResult> {
    TContinuationResult continueWith(Task3<TTaskResult> task) throws Exception;
}
