/*
 * Copies the elements from index from up to, but not including, index to into a new array of the
 * source's own component type. Slots past the source's end stay null.
 */
package com.ixlefen;

import java.lang.reflect.Array;

public class ArrayCopyUtils
{
  public static <T> T[] copyOfRange(T[] source, int from, int to)
  {
    int sourceLength = source.length;
    if (from > to) {
      throw new IllegalArgumentException();
    }
    if ((from < 0) || (from > sourceLength)) {
      throw new ArrayIndexOutOfBoundsException();
    }
    int newLength = to - from;
    // Only elements the source actually has are copied. For example, length 3, from 1, to 5 gives
    // newLength 4, copyLength 2, and two trailing nulls.
    int copyLength = Math.min(newLength, sourceLength - from);
    Object[] copy = (Object[])Array.newInstance(source.getClass().getComponentType(), newLength);
    System.arraycopy(source, from, copy, 0, copyLength);
    return (T[])copy;
  }
}
