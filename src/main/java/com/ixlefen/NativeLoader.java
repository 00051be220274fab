/*
 * Holds one process-wide StringIntMatcher that can be set only once and to which every library
 * load is delegated. setDelegate must be called before loading; a second call throws.
 */
package com.ixlefen;

public class NativeLoader {
    public static StringIntMatcher delegate;

    public static synchronized void setDelegate(StringIntMatcher delegate) {
        if (NativeLoader.delegate != null) {
            throw new IllegalStateException("Cannot re-initialize NativeLoader.");
        } else {
            NativeLoader.delegate = delegate;
        }
    }

    public static synchronized boolean isInitialized() {
        return delegate != null;
    }

    public static boolean loadLibrary(String libraryName) {
        // Same as loadLibraryWithFlags with flags 0.
        return loadLibraryWithFlags(libraryName, 0);
    }

    public static boolean loadLibraryWithFlags(String libraryName, int flags) {
        StringIntMatcher delegate;
        // The delegate is read under the class lock, but matches runs outside it, so slow loads do
        // not block other callers.
        synchronized (NativeLoader.class) {
            delegate = NativeLoader.delegate;
            if (delegate == null) {
                throw new IllegalStateException("NativeLoader has not been initialized.  To use standard native library loading, call NativeLoader.init(new SystemDelegate()).");
            }
        }
        return delegate.matches(libraryName, flags);
    }
}
