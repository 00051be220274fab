package com.sollalix.zhuishushenqi.model.starcircle;

public class SubscribedCountResult
{
  private boolean ok;
  private SubscribedCountResult.DataBean data;

  public boolean isOk()
  {
    return this.ok;
  }

  public SubscribedCountResult.DataBean getData()
  {
    return this.data;
  }

  public static class DataBean
  {
    private int count;

    public int getCount()
    {
      return this.count;
    }
  }
}
