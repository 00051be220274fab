/*
 * Job node that runs a cancellation handler: invoke casts its argument to Throwable and passes it
 * to onCancellation, which calls the handler only for the first caller to flip _invoked from 0 to
 * 1.
 */
package com.ixlefen;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvokeOnCancelling extends JobCancellingNode<Job> {
    /**
     * Finds the field by name and needs it to be a volatile int; renaming it or dropping volatile
     * makes newUpdater throw when the class initialises.
     */
    public static final AtomicIntegerFieldUpdater<InvokeOnCancelling> invokedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancelling.class, "_invoked");
    public volatile int _invoked;
    public final Function1<Throwable, Unit> onCancelAction;

    public InvokeOnCancelling(Job job, Function1<? super Throwable, Unit> handler) {
        super(job);
        this.onCancelAction = (Function1<Throwable, Unit>) handler;
        this._invoked = 0;
    }

    @Override
    public Object invoke(Object obj) {
        onCancellation((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancellation(Throwable th) {
        // runs the action at most once
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.onCancelAction.invoke(th);
        }
    }

    @Override
    public String toString() {
        return "InvokeOnCancelling[" + CoroutineDebugKt.getClassSimpleName(this) + '@' + CoroutineDebugKt.identityHashHex(this) + ']';
    }
}
