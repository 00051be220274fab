/*
 * A FileLimiter that keeps a file while count is at most maxCount. The constructor rejects zero or
 * negative limits.
 */
package com.ixlefen;

import java.io.File;

public class FileCountLimiter extends FileLimiter {
   public final int maxCount;

   public FileCountLimiter(int maxCount) {
      if (maxCount <= 0) {
         throw new IllegalArgumentException("Max count must be positive number!");
      } else {
         this.maxCount = maxCount;
      }
   }

   @Override
   public boolean shouldKeep(File file, long fileLastModified, int count) {
      // Inclusive limit: with maxCount 3, counts 1 to 3 keep and 4 does not.
      return count <= this.maxCount;
   }
}
