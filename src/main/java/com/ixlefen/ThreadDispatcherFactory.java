/*
 * Creates a ThreadHolder bound to the thread that calls it.
 */
package com.ixlefen;

public final class ThreadDispatcherFactory {
  public static final UseCountedDispatcher createDispatcher() {
    return new ThreadHolder(Thread.currentThread());
  }
}
