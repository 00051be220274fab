/*
 * A scoped coroutine that hands its final result to the wrapped continuation. resumeBody resumes
 * it directly in the current frame. resumeCancellable resumes it through its intercepted
 * dispatcher with cancellation support. Both paths first convert the raw state with toResult.
 * callerFrame reports the continuation as the parent frame for stack traces. That cast throws if
 * the continuation is not a CoroutineStackFrame.
 */
package com.ixlefen

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.JvmField

internal open class ResumeCoroutine<in T>(
    context: CoroutineContext,
    @JvmField
    val continuation: Continuation<T>
) : AbstractCoroutine<T>(context, true), CoroutineStackFrame {
    final override val callerFrame: CoroutineStackFrame? get() = (continuation as CoroutineStackFrame)

    final override fun isScopedCoroutine(): Boolean = true

    final override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeBody(result: Any?) {
        continuation.resumeWith(result.toResult(continuation))
    }

    override fun resumeCancellable(result: Any?) {
        continuation.intercepted().resumeCancellableWith(result.toResult(continuation))
    }
}
