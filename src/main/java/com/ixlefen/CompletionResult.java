package com.ixlefen;

import kotlin.Result;

/**
 * Turns a continuation's result into a job state: a failure becomes a CompletionFailure.
 */
public final class CompletionResult {
    private CompletionResult() {
    }

    public static Object wrapResult(Object result) {
        return result instanceof Result.Failure ? new CompletionFailure(((Result.Failure) result).exception, false) : result;
    }
}
