/*
 * Resumes a DispatchedTask's continuation with the task's stored outcome. dispatchResume chooses
 * among three paths: pass the task to its dispatcher, run it on the current thread's event loop,
 * or resume it at once. Modes are integers: 0 resumes plainly, 1 resumes cancellably, and 2
 * resumes the wrapped continuation with the dispatched context's thread-context values installed.
 * runUnconfinedEventLoop also runs tasks that were queued on the loop while this one ran.
 */
package com.ixlefen

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import com.ixlefen.ThreadContexts.restoreThreadContext
import com.ixlefen.ThreadContexts.updateThreadContext

object CoroutineDispatchUtils {
    fun isDispatchableMode(mode: Int): Boolean {
        return mode == 0 || mode == 1
    }
    fun isCancellableMode(mode: Int): Boolean {
        return mode == 1
    }
    fun <T> resumeWithMode(task: DispatchedTask<T>, continuation: Continuation<T>, mode: Int) {
        // The state is taken once, and both the exception and the success value are read from this
        // one snapshot.
        val state = task.takeState()
        // Take state & check for exception
        val exception = task.getExceptionalResult(state)?.let {
            // The stack trace is recovered only when DEBUG is on and the continuation is a stack
            // frame; otherwise the exception is passed on as is.
            if (DEBUG && continuation is CoroutineStackFrame) {
                recoverStackTrace(it, continuation)
            } else {
                it
            }
        }
        // We can finally get the result value & resume
        val result = if (exception != null) Result.failure(exception) else Result.success(task.getSuccessfulResult(state))
        when (mode) {
            0 -> continuation.resumeWith(result)
            1 -> continuation.resumeCancellableWith(result)
            // This cast throws ClassCastException for any other continuation type. The finally
            // block restores the previous thread context even when resumeWith throws.
            2 -> {
                val dispatched = continuation as DispatchedContinuation<T>
                val context = dispatched.context
                val oldValue = updateThreadContext(context, dispatched.countOrElement)
                try {
                    dispatched.continuation.resumeWith(result)
                } finally {
                    restoreThreadContext(context, oldValue)
                }
            }
            else -> throw IllegalStateException("Invalid mode $mode")
        }
    }
    fun <T> dispatchResume(task: DispatchedTask<T>, mode: Int): Unit{
        val delegate = task.delegate
        // Dispatches directly only when mode is 0 or 1, the delegate is a DispatchedContinuation,
        // and mode agrees with task.resumeMode on whether it is cancellable. For example, mode 1
        // with resumeMode 0 resumes in place instead.
        if (isDispatchableMode(mode) && delegate is DispatchedContinuation<*> && isCancellableMode(mode) == isCancellableMode(task.resumeMode)) {
            // dispatch directly using this instance's Runnable implementation
            val dispatcher = delegate.dispatcher
            val context = delegate.context
            // When the dispatcher needs no dispatch, the task runs on the current thread's event
            // loop instead.
            if (dispatcher.isDispatchNeeded(context)) {
                dispatcher.dispatch(context, task)
            } else {
                runUnconfinedEventLoop(task)
            }
        } else {
            resumeWithMode(task, delegate, mode)
        }
    }

    /**
     * Executes given [task] as part of current event loop, bypassing dispatcher.
     */
    fun <T> runUnconfinedEventLoop(task: DispatchedTask<T>) {
        val eventLoop = CoroutineGlobals.eventLoopHolder.getEventLoop()
        // When isUseCountFull is true, the task is put in the loop's queue and this call returns
        // without running it.
        if (eventLoop.isUseCountFull()) {
            eventLoop.enqueueTask(task)
            return
        }
        // The count is raised before running and lowered in finally, so it stays balanced even
        // when the task throws.
        eventLoop.incrementUseCount(true)
        try {
            // Runs this task in mode 2, then keeps calling processNextTask until it returns false,
            // so tasks queued during the resume also run here.
            resumeWithMode(task, task.delegate, 2)
            while (eventLoop.processNextTask()) ;
        } catch (e: Throwable) {
            // Any Throwable goes to handleFatalException instead of propagating to the caller.
            task.handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(true)
        }
    }
}
