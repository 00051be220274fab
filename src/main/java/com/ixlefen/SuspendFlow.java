/*
 * Declares a flow collect method in the continuation-passing shape Kotlin uses for suspend
 * functions: a collector plus a Continuation, returning Object.
 */
package com.ixlefen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface SuspendFlow<T> {
    Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation);
}
