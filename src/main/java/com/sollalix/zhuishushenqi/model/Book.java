package com.sollalix.zhuishushenqi.model;

public class Book
{
  private boolean isSerial;
  private boolean allowFree;
  private String scoreType;
  private String userPreference;
  private String recommendFrom;
  private String recommendType;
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

  public String getId()
  {
    return this._id;
  }

  public String getRecommendType()
  {
    return this.recommendType;
  }

  public String getRecommendFrom()
  {
    return this.recommendFrom;
  }

  public String getUserPreference()
  {
    return this.userPreference;
  }

  public String getScoreType()
  {
    return this.scoreType;
  }

  public boolean isAllowFree()
  {
    return this.allowFree;
  }

  public boolean isSerial()
  {
    return this.isSerial;
  }
}
