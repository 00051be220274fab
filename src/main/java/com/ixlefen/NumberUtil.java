/*
 * Parses a decimal int, returning 0 for null, empty or non-numeric text, so a real 0 looks the
 * same.
 */
package com.ixlefen;

public class NumberUtil
{
  public static int parseIntOrZero(String value)
  {
    try
    {
      int i = Integer.parseInt(value);
      return i;
    }
    catch (Exception e) {}
    return 0;
  }
}
