/*
 * Contract for objects that expose an integer id through a getter and setter.
 */
package com.sollalix.zhuishushenqi.model;

public abstract interface Tip
{
  public abstract int getId();
  
  public abstract void setId(int id);
}
