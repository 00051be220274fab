package com.ixlefen;

public class IntValueHolder2 {
  /**
   * Public and mutable, so every holder of the same instance sees updates.
   */
  public int value;

  public IntValueHolder2(int value) {
    this.value = value;
  }
}
