/*
 * An abstract BaseSwitch that is also a Kotlin function from Throwable to Unit; subclasses supply
 * handleThrowable.
 */
package com.ixlefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ListNode extends BaseSwitch implements Function1<Throwable, Unit> {

    public abstract void handleThrowable(Throwable throwable);
}
