package com.sollalix.zhuishushenqi.model;

public class Review
{
  private String title;
  private String content;
  private String rating;

  public String getTitle()
  {
    return this.title;
  }

  public String getContent()
  {
    return this.content;
  }

  public String getRating()
  {
    return this.rating;
  }
}
