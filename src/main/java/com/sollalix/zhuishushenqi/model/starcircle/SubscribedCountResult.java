package com.sollalix.zhuishushenqi.model.starcircle;

public class SubscribedCountResult
{
  private boolean ok;
  private String data;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getData()
  {
    return this.data;
  }
}
