/*
 * Holds a maximum retry count and a retry delay and returns them unchanged; the no-argument
 * constructor uses 10 and 2.
 */
package com.ixlefen;

public class DefaultRetryPolicy implements RetryPolicy {
   /**
    * Both fields are public, so a change made after construction shows in the getters.
    */
   public int maxCount;
   public int interval;

   public DefaultRetryPolicy() {
      this(10, 2);
   }

   public DefaultRetryPolicy(int maxCount, int interval) {
      this.maxCount = maxCount;
      this.interval = interval;
   }

   @Override
   public int getMaxRetryCount() {
      return this.maxCount;
   }

   @Override
   public int getRetryDelay() {
      return this.interval;
   }
}
