/*
 * Declares the job contract for a coroutine context element, found in a context through the single
 * shared Key instance exposed as KEY. JobDefaults holds static helpers that pass the element's
 * fold, get, minusKey and plus straight to the standard CoroutineContext.Element defaults. It also
 * holds bridge methods that fill in omitted arguments of cancel and invokeOnCompletion from a bit
 * mask before calling the job. In both bridges a non-null marker raises
 * UnsupportedOperationException instead of calling the job.
 */
package com.ixlefen;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineExceptionHandler;

public interface Job extends CoroutineContext.Element {
    DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler);

    void cancel(CancellationException cause);

    CancellationException getCancellationException();

    boolean isActive();

    ChildHandle attachChild(ChildJob child);

    boolean start();

    Key KEY = Key.INSTANCE;

    public static final class JobDefaults {
        public static <R> R fold(Job job, R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return CoroutineContext.Element.DefaultImpls.fold(job, initial, operation);
        }

        public static <E extends CoroutineContext.Element> E get(Job job, CoroutineContext.Key<E> key) {
            return CoroutineContext.Element.DefaultImpls.get(job, key);
        }

        public static void cancel$default(Job job, CancellationException cause, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
            } else {
                // Bit 1 of the mask means the caller omitted cause, so cancel receives null; mask
                // 1 passes null whatever cause holds, mask 0 passes cause unchanged.
                job.cancel((mask & 1) != 0 ? null : cause);
            }
        }

        public static CoroutineContext minusKey(Job job, CoroutineContext.Key<?> key) {
            return CoroutineContext.Element.DefaultImpls.minusKey(job, key);
        }

        public static DisposableHandle invokeOnCompletion$default(Job job, boolean onCancelling, boolean invokeImmediately, Function1 handler, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invokeOnCompletion");
            } else {
                // Bit 1 defaults onCancelling to false and bit 2 defaults invokeImmediately to
                // true; mask 3 therefore calls invokeOnCompletion(false, true, handler) regardless
                // of the flags passed in.
                return job.invokeOnCompletion((mask & 1) != 0 ? false : onCancelling, (mask & 2) != 0 ? true : invokeImmediately, handler);
            }
        }

        public static CoroutineContext plus(Job job, CoroutineContext context) {
            return CoroutineContext.Element.DefaultImpls.plus(job, context);
        }
    }

    public static final class Key implements CoroutineContext.Key<Job> {
        /**
         * One shared key object, also reachable as Job.KEY, so every context lookup for a Job uses
         * the same instance.
         */
        public static final Key INSTANCE = new Key();

        static {
            // Reading CoroutineExceptionHandler.Key here makes initializing this Key class also
            // initialize CoroutineExceptionHandler.
            CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
        }
    }
}
