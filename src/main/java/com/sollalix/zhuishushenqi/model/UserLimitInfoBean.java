package com.sollalix.zhuishushenqi.model;

public class UserLimitInfoBean
{
  private boolean ok;

  public boolean isOk()
  {
    return this.ok;
  }
}
