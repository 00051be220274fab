package com.ixlefen;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Where an uncaught coroutine failure goes: the context's own handler if it has one, otherwise
 * the registered handlers and the thread's uncaught-exception handler.
 */
public final class CoroutineExceptionHandlers {
    private CoroutineExceptionHandlers() {
    }

    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        try {
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable t) {
            CoroutineExceptionHandlersKt.dispatchException(context, ExceptionMerger.merge(exception, t));
            return;
        }
        CoroutineExceptionHandlersKt.dispatchException(context, exception);
    }
}
