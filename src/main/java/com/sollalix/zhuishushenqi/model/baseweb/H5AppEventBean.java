package com.sollalix.zhuishushenqi.model.baseweb;

public class H5AppEventBean
{
  private String code;

  public String getCode()
  {
    return this.code;
  }
}
