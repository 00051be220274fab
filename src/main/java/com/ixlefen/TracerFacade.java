/*
 * Static entry points that forward to an optional global Tracer and do nothing, or return null or
 * the input, when none is installed. Each method reads the volatile field into a local once, so a
 * tracer cleared by another thread mid-call cannot cause a null dereference between the check and
 * the use.
 */
package com.ixlefen;

import androidx.annotation.Nullable;

public final class TracerFacade {

    @Nullable
    public static volatile TracerFacade.Tracer tracer;

    @Nullable
    public static Runnable wrapRunnable(@Nullable Runnable runnable, @Nullable String tag) {
        Tracer current = tracer;
        // Without a tracer, or with a null runnable or tag, the original runnable comes back
        // unwrapped.
        return current != null && runnable != null && tag != null ? current.wrapRunnable(runnable, tag) : runnable;
    }

    public static boolean isEnabled() {
        Tracer current = tracer;
        if (current == null) {
            return false;
        }
        return current.isEnabled();
    }

    public static void logError(@Nullable Object token, Throwable error) {
        Tracer current = tracer;
        if (current != null && token != null) {
            current.logError(token, error);
        }
    }

    @Nullable
    public static Object getExtra(@Nullable String tag) {
        Tracer current = tracer;
        if (current != null && tag != null) {
            return current.getExtra(tag);
        }
        return null;
    }

    @Nullable
    public static Object getTag(@Nullable Object token, @Nullable String tag) {
        // Only the token must be non-null; a null tag is passed on to the tracer, unlike getExtra.
        Tracer current = tracer;
        if (current != null && token != null) {
            return current.getTag(token, tag);
        }
        return null;
    }

    public static void release(@Nullable Object token) {
        Tracer current = tracer;
        if (current != null && token != null) {
            current.release(token);
        }
    }

    public static interface Tracer {
        boolean isEnabled();

        @Nullable
        Object getExtra(String tag);

        @Nullable
        Runnable wrapRunnable(Runnable runnable, String tag);

        void logError(Object token, Throwable error);

        @Nullable
        Object getTag(Object token, @Nullable String tag);

        @Nullable
        void release(Object token);
    }

}
