package com.sollalix.zhuishushenqi.model;

public class CheckEnChashmentModel
{
  private boolean ok;
  private boolean check;

  public boolean isOk()
  {
    return this.ok;
  }

  public boolean isCheck()
  {
    return this.check;
  }
}
