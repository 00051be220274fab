package com.sollalix.zhuishushenqi.model.starcircle;

public class TopicResult
{
  private boolean ok;
  private String msg;
  private String code;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getMsg()
  {
    return this.msg;
  }

  public String getCode()
  {
    return this.code;
  }
}
