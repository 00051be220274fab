package com.sollalix.zhuishushenqi.model;

public class FreeKey
{
  private String key;
  private int order;

  public String getKey()
  {
    return this.key;
  }

  public int getOrder()
  {
    return this.order;
  }
}
