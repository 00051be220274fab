/*
 * Abstract coroutine dispatcher that names itself in toString. It reports a fixed name when it is
 * the main dispatcher or its immediate variant. Otherwise it reports its class simple name, '@'
 * and its identity hash in hex.
 */
package com.ixlefen;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class BaseReaderAdHolder extends CoroutineDispatcher {

  public abstract BaseReaderAdHolder getImmediate();

  public final String getDispatcherName() {
    CoroutineDispatcher main = CoroutineDispatchers.getMain();
    if (this == main) {
      return "Dispatchers.Main";
    }
    CoroutineDispatcher immediate;
    try {
      immediate = CoroutineDispatchers.immediate();
    } catch (UnsupportedOperationException e) {
      immediate = null;
    }
    if (this == immediate) {
      return "Dispatchers.Main.immediate";
    }
    return null;
  }

  @Override
  public String toString() {
    String dispatcherName = getDispatcherName();
    return (dispatcherName) != null ? dispatcherName : CoroutineDebugKt.getClassSimpleName(this) + '@' + CoroutineDebugKt.identityHashHex(this);
  }
}
