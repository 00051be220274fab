package com.sollalix.zhuishushenqi.model.baseweb;

public class H5MsgEntity
{
  private String text;

  public String getText()
  {
    return this.text;
  }
}
