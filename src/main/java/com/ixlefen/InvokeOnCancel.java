/*
 * Cancellation handler that forwards the cause Throwable to a wrapped Kotlin function.
 */
package com.ixlefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvokeOnCancel extends CancelHandlerBase {

    public final Function1<Throwable, Unit> handler;

    public InvokeOnCancel(Function1<? super Throwable, Unit> function1) {
        this.handler = (Function1<Throwable, Unit>) function1;
    }

    @Override 
    public void onError(Throwable th) {
        this.handler.invoke(th);
    }

    @Override 
    public Unit invoke(Throwable obj) {
        onError(obj);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        // Prints the handler's simple class name and this object's identity hash in hex.
        return "InvokeOnCancel[" + CoroutineDebugKt.getClassSimpleName(this.handler) + '@' + CoroutineDebugKt.identityHashHex(this) + ']';
    }
}
