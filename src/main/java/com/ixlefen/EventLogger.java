/*
 * Callbacks that trace one named step of a request identified by id, from start through success,
 * failure or cancellation with optional extras, to the final result; requiresExtras lets callers
 * skip building extras.
 */
package com.ixlefen;

import java.util.Map;

public abstract interface EventLogger {
  public abstract void onStart(String id, String name);

  public abstract boolean requiresExtras(String id);

  public abstract void onFinishWithSuccess(String id, String name, Map<String, String> extras);

  public abstract void onFinishWithFailure(String id, String name, Throwable throwable, Map<String, String> extras);

  public abstract void onFinishWithCancellation(String id, String name, Map<String, String> extras);

  public abstract void onFinalReached(String id, String name, boolean successful);

  public abstract void onEvent(String id, String name, String event);
}
