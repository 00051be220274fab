package com.ixlefen;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class CoroutineDebugKt {
    public static final String getClassSimpleName(Object o) {
        return o.getClass().getSimpleName();
    }

    /**
     * The identity hash keeps labels per instance even when hashCode is overridden.
     */
    public static final String identityHashHex(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }

    /**
     * Dispatched continuations use their own toString. Others use toString plus "@" and the
     * identity hash in hex, falling back to the class name if toString throws.
     */
    public static final String toDebugString(Continuation<?> continuation) {
        Object constructorImpl;
        if (continuation instanceof DispatchedContinuation) {
            return continuation.toString();
        }

        try {
            Result.Companion companion = Result.Companion;
            constructorImpl = Result.constructor_impl(continuation + "@" + identityHashHex(continuation));
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            constructorImpl = Result.constructor_impl(ResultKt.createFailure(e));
        }

        if (Result.exceptionOrNull_impl(constructorImpl) != null) {
            constructorImpl = continuation.getClass().getName() + '@' + identityHashHex(continuation);
        }

        return (String) constructorImpl;
    }
}
