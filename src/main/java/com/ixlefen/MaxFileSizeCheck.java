/*
 * Accepts a file only when its first-page size is at most the positive limit: with a limit of
 * 1024, a size of 1024 passes and 1025 fails.
 */
package com.ixlefen;

import java.io.File;

public class MaxFileSizeCheck extends FileCheck {
  public final long maxSize;

  public MaxFileSizeCheck(long maxSize) {
    if (maxSize <= 0) {
      throw new IllegalArgumentException("Max size must be positive number!");
    }

    this.maxSize = maxSize;
  }

  @Override
  public boolean accept(File file, long firstPageSize, int firstPageChunkCount) {
    return firstPageSize <= maxSize;
  }
}
