package com.sollalix.zhuishushenqi.model.baseweb;

public class CoinSignEntity
{
  private String day;
  private String activityId;

  public String getDay()
  {
    return this.day;
  }

  public String getActivityId()
  {
    return this.activityId;
  }
}
