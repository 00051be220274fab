/*
 * Callback pair: one method fires on drawing, the other reports a boolean outcome.
 */
package com.ixlefen;

public abstract interface DrawListener
{
  public abstract void onDraw();

  public abstract void onResult(boolean result);
}
