/*
 * Builds short debug strings for objects: the simple class name, and the identity hash code in hex
 * (an identity hash of 255 gives "ff").
 */
package com.ixlefen;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuation;

public final class CoroutineDebugKt {
    public static final String getClassSimpleName(Object o) {
        return o.getClass().getSimpleName();
    }

    public static final String identityHashHex(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }

    public static final String toDebugString(Continuation<?> continuation) {
        if (continuation instanceof DispatchedContinuation) {
            return continuation.toString();
        }

        // Concatenation calls the continuation's own toString; if that throws, the class name
        // takes its place.
        try {
            return continuation + "@" + identityHashHex(continuation);
        } catch (Throwable e) {
            return continuation.getClass().getName() + '@' + identityHashHex(continuation);
        }
    }
}
