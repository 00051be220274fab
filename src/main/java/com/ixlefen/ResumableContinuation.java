/*
 * Adds two members to a Kotlin continuation: one registers a cancellation handler, the other
 * resumes with a value given a dispatcher.
 */
package com.ixlefen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;

public interface ResumableContinuation<T> extends Continuation<T> {
  void invokeOnCancellation(Function1<? super Throwable, Unit> handler);

  void resumeUndispatched(CoroutineDispatcher dispatcher, T value);
}
