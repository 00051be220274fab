package com.sollalix.zhuishushenqi.model;

public class BackButtonClickEntity
{
  private String eventName;
  private String eventParams;
  private boolean once;
  public String EventParamsBean;

  public String getEventName()
  {
    return this.eventName;
  }

  public String getEventParams()
  {
    return this.eventParams;
  }

  public boolean isOnce()
  {
    return this.once;
  }
}
