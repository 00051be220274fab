/*
 * Creates CloseableReferences that share one release listener. When a reference is released
 * without being closed, the listener first forwards to the supplied ReferenceReleaseListener, then
 * logs a warning. The warning includes identity hashes, the value's class name and the throwable's
 * stack trace. shouldReuse is delegated unchanged.
 */
package com.ixlefen;

import com.facebook.common.references.SharedReference;

import java.io.Closeable;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CloseableReferenceFactory {

    public final CloseableReference.ReleaseListener finalizeListener;


    public CloseableReferenceFactory(final ReferenceReleaseListener listener) {
        finalizeListener = new CloseableReference.ReleaseListener() {

            @Override
            public void onReleased(final SharedReference<Object> reference, Throwable throwable) {
                listener.onReleased(reference,throwable);
                Object value = reference.f();
                // A null value is logged as a placeholder string instead of throwing.
                String type = (value == null) ? "<value is null>" : value.getClass().getName();
                FLog.warn(
                        "Fresco",
                        "Finalized without closing: %x %x (type = %s).\nStack:\n%s",
                        System.identityHashCode(this),
                        System.identityHashCode(reference),
                        type,
                        formatStackTrace(throwable));
            }

            @Override
            public boolean shouldReuse() {
                return listener.shouldReuse();
            }

        };
    }

    public static String formatStackTrace(Throwable stackTrace) {
        return stackTraceToString(stackTrace);
    }

    public static String stackTraceToString(Throwable exc) {
        // A null throwable gives an empty string, so the logged Stack section is empty.
        if (exc == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        exc.printStackTrace(pw);
        return sw.toString();
    }

    public <U extends Closeable> CloseableReference<U> wrap(U closeable) {
        return CloseableReference.of(closeable, finalizeListener);
    }

    /**
     * For values that are not Closeable: the releaser frees the value, and the same finalize
     * listener is attached.
     */
    public <T> CloseableReference<T> wrapWithReleaser(T t, Releasable<T> releaser) {
        return  CloseableReference.of(t, releaser, finalizeListener);
    }
}
