/*
 * Single-method contract that takes a delay and a continuation typed over Unit.
 */
package com.ixlefen;

import kotlin.Unit;

public interface BookAdProvider {
    void awaitDelay(long delay, ResumableContinuation<? super Unit> continuation);
}
