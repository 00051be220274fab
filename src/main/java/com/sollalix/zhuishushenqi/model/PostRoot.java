package com.sollalix.zhuishushenqi.model;

public class PostRoot
{
  private boolean ok;
  private String code;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getCode()
  {
    return this.code;
  }
}
