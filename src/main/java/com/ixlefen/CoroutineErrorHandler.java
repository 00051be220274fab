package com.ixlefen;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public class CoroutineErrorHandler extends AbstractCoroutine<Unit> {
  public CoroutineErrorHandler(CoroutineContext parentContext, boolean active) {
    super(parentContext, active);
  }

  @Override
  public boolean handleJobException(Throwable cause) {
    // Passes every failure to the coroutine exception handlers with this coroutine's context and returns true.
    CoroutineExceptionHandlers.handleCoroutineException(getContext(), cause);
    return true;
  }
}
