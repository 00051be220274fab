package com.ixlefen;

/**
 * Mutable holder; value is public and may be null.
 */
public class StringHolder2 {
  public String value;

  public StringHolder2(String value) {
    this.value = value;
  }
  public String getValue() {
    return value;
  }
}
