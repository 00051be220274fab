package com.sollalix.zhuishushenqi.model;

public class NotificationItem
{
  private Author trigger;
  private NotificationItem.BookAidComment bookAidComment;

  public Author getTrigger()
  {
    return this.trigger;
  }

  public NotificationItem.BookAidComment getBookAidComment()
  {
    return this.bookAidComment;
  }

  public static class BookAidComment
  {
    private String content;

    public String getContent()
    {
      return this.content;
    }
  }
}
