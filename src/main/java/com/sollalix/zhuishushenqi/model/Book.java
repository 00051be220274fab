package com.sollalix.zhuishushenqi.model;

public class Book
{
  private String _id;
  private String title;
  private String fullCover;
  private String majorCate;
  private String author;

  public String get_id()
  {
    return this._id;
  }

  public String getTitle()
  {
    return this.title;
  }

  public String getFullCover()
  {
    return this.fullCover;
  }

  public String getMajorCate()
  {
    return this.majorCate;
  }

  public String getAuthor()
  {
    return this.author;
  }
}
