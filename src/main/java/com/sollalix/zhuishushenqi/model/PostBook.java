package com.sollalix.zhuishushenqi.model;

public class PostBook
{
  private boolean serial;
  private String _id;
  private String title;
  private boolean allowMonthly;
  private boolean allowFree;

  public boolean isSerial()
  {
    return this.serial;
  }

  public String get_id()
  {
    return this._id;
  }

  public String getTitle()
  {
    return this.title;
  }

  public boolean isAllowMonthly()
  {
    return this.allowMonthly;
  }

  public boolean isAllowFree()
  {
    return this.allowFree;
  }
}
