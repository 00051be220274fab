package com.ixlefen;

/**
 * The value field is public, so setValue is not the only way to change it.
 */
public class IntValueHolder
{
  public int value;
  
  public void setValue(int value)
  {
    this.value = value;
  }
}
