package com.sollalix.zhuishushenqi.model;

public class PostShort extends TokenCode
{
  private boolean ok;
  private String msg;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getMsg()
  {
    return this.msg;
  }
}
