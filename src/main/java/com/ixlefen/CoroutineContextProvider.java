/*
 * Exposes a single coroutine context through one getter.
 */
package com.ixlefen;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineContextProvider {
    CoroutineContext getCoroutineContext();
}
