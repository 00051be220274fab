package com.sollalix.zhuishushenqi.model.virtualcoin;

public class UserShituInfoBean
{
  private boolean ok;
  private String info;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getInfo()
  {
    return this.info;
  }
}
