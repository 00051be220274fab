package com.ixlefen;

import java.util.Iterator;
import java.util.ServiceLoader;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Finds the coroutine services that libraries on the class path declare in META-INF/services.
 */
public final class CoroutineServiceLoader {
    private CoroutineServiceLoader() {
    }

    public static Iterator<CoroutineExceptionHandler> loadExceptionHandlers() {
        return ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader()).iterator();
    }
}
