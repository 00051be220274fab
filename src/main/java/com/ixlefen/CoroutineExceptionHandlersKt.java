/*
 * Passes a coroutine exception to every CoroutineExceptionHandler found through
 * CoroutineServiceLoader, then to the current thread's uncaught-exception handler. The handler
 * list is built once, when the class initializes.
 */
package com.ixlefen;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineExceptionHandlersKt {
    public static final List<CoroutineExceptionHandler> exceptionHandlers = SequencesKt.toList(SequencesKt.asSequence(CoroutineServiceLoader.loadExceptionHandlers()));

    public static final void dispatchException(CoroutineContext context, Throwable exception) {
        for (CoroutineExceptionHandler handler : exceptionHandlers) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable handlerException) {
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, ExceptionMerger.merge(exception, handlerException));
            }
        }
        // Runs after the loop, so the original exception reaches the thread handler even when the
        // handler list is empty.
        Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, exception);
    }
}
