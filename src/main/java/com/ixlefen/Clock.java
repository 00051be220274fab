/*
 * Supplies the current time as a long, so time-reading code can take another source.
 */
package com.ixlefen;

public interface Clock {
  long now();
}
