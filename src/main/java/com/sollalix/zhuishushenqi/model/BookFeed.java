package com.sollalix.zhuishushenqi.model;

public class BookFeed
{
  private boolean fat;
  private String title;
  private long lastActionTime;

  public void setFat(boolean fat)
  {
    this.fat = fat;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setLastActionTime(long lastActionTime)
  {
    this.lastActionTime = lastActionTime;
  }

  public String getTitle()
  {
    return this.title;
  }

  public boolean isFat()
  {
    return this.fat;
  }

  public long getLastActionTime()
  {
    return this.lastActionTime;
  }
}
