/*
 * Kotlin Function1 over Throwable; subclasses must supply both onError and Function1's invoke.
 */
package com.ixlefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ThrowableCallback implements Function1<Throwable, Unit> {
    public abstract void onError(Throwable throwable);
}
