/*
 * Builds a coroutine Main dispatcher from a factory. When the factory throws, it substitutes a
 * MissingMainDispatcher that carries the error and the factory's hint. Because the static block
 * sets enabled to true, createFallback returns that substitute rather than throwing.
 */
package com.ixlefen;

import java.util.List;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MainDispatcherFallback {
    public static final boolean enabled;

    static {
        enabled = true;
    }

    public static MissingMainDispatcher createFallbackWithDefaults(Throwable th, String str, int i, Object obj) {
        // Bit 1 of the mask clears th and bit 2 clears str before delegating; obj is not read. For
        // example, i = 3 passes null for both.
        if ((i & 1) != 0) {
            th = null;
        }
        if ((i & 2) != 0) {
            str = null;
        }
        return createFallback(th, str);
    }

    public static final MissingMainDispatcher createFallback(Throwable th, String str) {
        try {
            if (enabled) {
                return new MissingMainDispatcher(th, str);
            }
            if (th != null) {
                throw th;
            }
            throwMissingMainDispatcher();
            throw null;
        } catch (Throwable thrown) {
            // The caught throwable is rethrown unchanged, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    public static final MainCoroutineDispatcher tryCreateDispatcher(MainDispatcherFactory mainDispatcherFactory, List<? extends MainDispatcherFactory> list) {
        MainCoroutineDispatcher dispatcher;
        try {
            dispatcher = mainDispatcherFactory.createDispatcher(list);
        } catch (Throwable th) {
            dispatcher = createFallback(th, mainDispatcherFactory.hintOnError());
        }
        return dispatcher;
    }

    public static final Void throwMissingMainDispatcher() {
        throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(t), although this
        // method itself always throws.
        throw (T) thrown;
    }
}
