package com.sollalix.zhuishushenqi.model;

public class NotificationItem
{
  private String trigger;
  private String bookAidComment;

  public String getTrigger()
  {
    return this.trigger;
  }

  public String getBookAidComment()
  {
    return this.bookAidComment;
  }
}
