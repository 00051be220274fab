package com.sollalix.zhuishushenqi.model;

import java.util.Date;

public class MysteryBook
{
  private String _id;
  private String title;
  private String lastChapter;
  private Date updated;
  private String cover;
  private String author;
  private boolean allowMonthly;
  private boolean allowFree;

  public String get_id()
  {
    return this._id;
  }

  public String getTitle()
  {
    return this.title;
  }

  public String getLastChapter()
  {
    return this.lastChapter;
  }

  public Date getUpdated()
  {
    return this.updated;
  }

  public String getCover()
  {
    return this.cover;
  }

  public String getAuthor()
  {
    return this.author;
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
