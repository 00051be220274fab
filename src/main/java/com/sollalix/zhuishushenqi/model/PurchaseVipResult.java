package com.sollalix.zhuishushenqi.model;

public class PurchaseVipResult
{
  private boolean ok;

  public boolean isOk()
  {
    return this.ok;
  }
}
