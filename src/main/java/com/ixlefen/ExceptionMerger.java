package com.ixlefen;

/**
 * Joins an exception and the one thrown while handling it, so neither is lost.
 */
public final class ExceptionMerger {
    private ExceptionMerger() {
    }

    /** The handler's exception, with the original attached as suppressed; the original alone when both are the same. */
    public static Throwable merge(Throwable original, Throwable thrown) {
        if (original == thrown) {
            return original;
        }
        RuntimeException merged = new RuntimeException("Exception while trying to handle coroutine exception", thrown);
        merged.addSuppressed(original);
        return merged;
    }
}
