/*
 * Remembers the last index passed to onIndexChanged, starting at 1; the task key, the manual flag
 * and the reason are ignored.
 */
package com.ixlefen;

public class StreamIndexHolder implements IndexListener {
   public int index = 1;

   public int getIndex() {
      return this.index;
   }

   @Override
   public void onIndexChanged(String taskKey, int index, boolean manual, String reason) {
      this.index = index;
   }
}
