/*
 * Routes subscriber callbacks to two abstract hooks, then closes the future in a finally block:
 * always after a failure, and after a new result only if the future was done. Cancellation does
 * nothing.
 */
package com.ixlefen;

public abstract class AbstractDataSubscriber<T> implements DataSubscriber<T> {
  @Override
  public void onNewResult(TaskFuture<T> future) {
    // Completion is read before the hook runs, so the hook's own actions on the future do not
    // change whether it gets closed.
    final boolean isFinished = future.isDone();
    try {
      doOnNewResult(future);
    } finally {
      if (isFinished) {
        future.close();
      }
    }
  }

  @Override
  public void onFailure(TaskFuture<T> future) {
    try {
      doOnFailure(future);
    } finally {
      future.close();
    }
  }

  @Override
  public void onCancellation(TaskFuture<T> future) {}

  public abstract void doOnNewResult(TaskFuture<T> future);

  public abstract void doOnFailure(TaskFuture<T> future);
}
