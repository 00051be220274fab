/*
 * A single callback through which an implementer receives an exception.
 */
package com.ixlefen;

public abstract interface BaseEventListener
{
  public abstract void onError(Exception exception);
}
