package com.sollalix.zhuishushenqi.model;

/**
 * A list row of any kind: its view type and the object it shows.
 */
public class AnyItem
{
  private int type;
  private Object item;

  public AnyItem(int type, Object item)
  {
    this.type = type;
    this.item = item;
  }

  public int getType()
  {
    return this.type;
  }

  public Object get()
  {
    return this.item;
  }
}
