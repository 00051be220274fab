/*
 * Callback that receives a single int index through onIndex.
 */
package com.ixlefen;

public interface IndexCallback2 {
  void onIndex(final int index);
}
