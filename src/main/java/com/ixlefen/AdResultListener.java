/*
 * Receives loaded NativeAdWrapper lists with a flag, and page-change values.
 */
package com.ixlefen;

import java.util.List;

public abstract interface AdResultListener
{
  public abstract void onItemsLoaded(List<NativeAdWrapper> items, boolean flag);
  
  public abstract void onPageChanged(int value);
}
