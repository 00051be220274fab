package com.sollalix.zhuishushenqi.model.baseweb;

public class ToastEntity
{
  private String msg;

  public String getMsg()
  {
    return this.msg;
  }
}
