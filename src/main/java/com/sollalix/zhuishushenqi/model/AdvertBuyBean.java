package com.sollalix.zhuishushenqi.model;

public class AdvertBuyBean
{
  private boolean ok;

  public boolean isOk()
  {
    return this.ok;
  }
}
