package com.sollalix.zhuishushenqi.model;

public class TopicPost
{
  private String _id;
  private String author;

  public String get_id()
  {
    return this._id;
  }

  public String getAuthor()
  {
    return this.author;
  }
}
