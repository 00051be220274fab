package com.sollalix.zhuishushenqi.model;

public class PostShort
{
  private boolean ok;
  private String code;
  private String msg;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getCode()
  {
    return this.code;
  }

  public String getMsg()
  {
    return this.msg;
  }
}
