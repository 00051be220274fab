package com.sollalix.zhuishushenqi.model;

import java.util.Date;

public class BookSummary
{
  private String[] tags;
  private String minorCateV2;
  private boolean firstLaunch;
  private boolean exclusive;
  private Date updated;
  private String lastChapter;
  private String id;
  private String title;
  private boolean serial;
  private boolean allowMonthly;
  private boolean allowFree;
  private String author;
  private String shortIntro;
  private String otherReadRatio;
  private String fullCover;
  private String aliases;
  private String cat;
  private HighLight highlight;
  private String recommend_type;
  private String minorCate;
  private String majorCate;
  private int latelyFollower;
  private String cover;
  private int wordCount;
  private String contentType;
  private String superscript;
  private String[] protagonists;
  private String promLink;
  private float retentionRatio;
  private float weight;

  public String getId()
  {
    return this.id;
  }

  public String getTitle()
  {
    return this.title;
  }

  public boolean isSerial()
  {
    return this.serial;
  }

  public boolean isAllowMonthly()
  {
    return this.allowMonthly;
  }

  public boolean isAllowFree()
  {
    return this.allowFree;
  }

  public String getAuthor()
  {
    return this.author;
  }

  public String getShortIntro()
  {
    return this.shortIntro;
  }

  public String getOtherReadRatio()
  {
    return this.otherReadRatio;
  }

  public String getFullCover()
  {
    return this.fullCover;
  }

  public String getAliases()
  {
    return this.aliases;
  }

  public String getCat()
  {
    return this.cat;
  }

  public HighLight getHighlight()
  {
    return this.highlight;
  }

  public String getRecommend_type()
  {
    return this.recommend_type;
  }

  public String getMinorCate()
  {
    return this.minorCate;
  }

  public String getMajorCate()
  {
    return this.majorCate;
  }

  public int getLatelyFollower()
  {
    return this.latelyFollower;
  }

  public String getCover()
  {
    return this.cover;
  }

  public int getWordCount()
  {
    return this.wordCount;
  }

  public String getContentType()
  {
    return this.contentType;
  }

  public String getSuperscript()
  {
    return this.superscript;
  }

  public String[] getProtagonists()
  {
    return this.protagonists;
  }

  public String getPromLink()
  {
    return this.promLink;
  }

  public float getRetentionRatio()
  {
    return this.retentionRatio;
  }

  public float getWeight()
  {
    return this.weight;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setCover(String cover)
  {
    this.cover = cover;
  }

  public void setAllowMonthly(boolean allowMonthly)
  {
    this.allowMonthly = allowMonthly;
  }

  public void setAllowFree(boolean allowFree)
  {
    this.allowFree = allowFree;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setAuthor(String author)
  {
    this.author = author;
  }

  public String getLastChapter()
  {
    return this.lastChapter;
  }

  public void setLastChapter(String lastChapter)
  {
    this.lastChapter = lastChapter;
  }

  public Date getUpdated()
  {
    return this.updated;
  }

  public void setUpdated(Date updated)
  {
    this.updated = updated;
  }

  public boolean isExclusive()
  {
    return this.exclusive;
  }

  public boolean isFirstLaunch()
  {
    return this.firstLaunch;
  }

  public void setMajorCate(String majorCate)
  {
    this.majorCate = majorCate;
  }

  public void setContentType(String contentType)
  {
    this.contentType = contentType;
  }

  public void setMinorCate(String minorCate)
  {
    this.minorCate = minorCate;
  }

  public String getMinorCateV2()
  {
    return this.minorCateV2;
  }

  public String[] getTags()
  {
    return this.tags;
  }
}
