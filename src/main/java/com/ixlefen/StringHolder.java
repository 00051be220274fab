/*
 * Mutable holder for a single public String field named text.
 */
package com.ixlefen;

public class StringHolder {
  public String text;
}
