package com.sollalix.zhuishushenqi.model;

public class UpLoadPicture
{
  private boolean ok;
  private String url;
  private String code;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getUrl()
  {
    return this.url;
  }

  public String getCode()
  {
    return this.code;
  }
}
