package com.ixlefen

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/** Whether the coroutine debug mode is on (kotlinx.coroutines.debug). */
internal val DEBUG: Boolean = DebugFlags.isDebugEnabled()

internal fun isDebugEnabled(): Boolean = DebugFlags.isDebugEnabled()

/** A job's final state as the result a continuation resumes with: a CompletionFailure is its failure. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any?.toResult(continuation: Continuation<T>): Result<T> =
    if (this is CompletionFailure) Result.failure(cause) else Result.success(this as T)

/** Resumes with the result, or with the cancellation when the context's job is no longer active. */
internal fun <T> Continuation<T>.resumeCancellableWith(result: Result<T>) {
    val job = context[Job.KEY]
    if (job != null && !job.isActive) {
        resumeWith(Result.failure(job.cancellationException))
    } else {
        resumeWith(result)
    }
}

/**
 * Adds the suspended coroutine's frames to the exception's stack trace, on a copy of the same type
 * (the original stays its cause). The exception itself when no copy can be made.
 */
internal fun recoverStackTrace(exception: Throwable, continuation: CoroutineStackFrame): Throwable {
    val frames = ArrayList<StackTraceElement>()
    var frame: CoroutineStackFrame? = continuation
    while (frame != null) {
        frame.getStackTraceElement()?.let { frames.add(it) }
        frame = frame.callerFrame
    }
    if (frames.isEmpty() || exception.cause?.javaClass == exception.javaClass) return exception
    val copy = try {
        exception.javaClass.getConstructor(String::class.java, Throwable::class.java)
            .newInstance(exception.message, exception)
    } catch (e: Exception) {
        return exception
    }
    copy.stackTrace = (frames + exception.stackTrace).toTypedArray()
    return copy
}
