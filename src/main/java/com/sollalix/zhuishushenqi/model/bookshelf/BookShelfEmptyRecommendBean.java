package com.sollalix.zhuishushenqi.model.bookshelf;

import java.util.Date;

public class BookShelfEmptyRecommendBean
{
  private String fullBanner;
  private String banner;
  private float rating_score;
  private String _id;
  private String title;
  private String fullCover;
  private boolean serial;
  private boolean allowMonthly;
  private boolean allowFree;
  private String cover;
  private String lastChapter;
  private Date updated;
  private boolean _gg;
  private boolean allowVoucher;
  private int chaptersCount;
  private String author;
  private String contentType;
  private String majorCate;
  private String minorCate;
  private String[] tagArr;
  private int buytype;
  private String enSource;
  private boolean hasCp;
  private String editorComment;
  private String shortIntro;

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

  public String getCover()
  {
    return this.cover;
  }

  public String getLastChapter()
  {
    return this.lastChapter;
  }

  public Date getUpdated()
  {
    return this.updated;
  }

  public boolean is_gg()
  {
    return this._gg;
  }

  public boolean isAllowVoucher()
  {
    return this.allowVoucher;
  }

  public int getChaptersCount()
  {
    return this.chaptersCount;
  }

  public String getAuthor()
  {
    return this.author;
  }

  public String getContentType()
  {
    return this.contentType;
  }

  public String getMajorCate()
  {
    return this.majorCate;
  }

  public String getMinorCate()
  {
    return this.minorCate;
  }

  public String[] getTagArr()
  {
    return this.tagArr;
  }

  public int getBuytype()
  {
    return this.buytype;
  }

  public String getEnSource()
  {
    return this.enSource;
  }

  public boolean isHasCp()
  {
    return this.hasCp;
  }

  public String getEditorComment()
  {
    return this.editorComment;
  }

  public String getShortIntro()
  {
    return this.shortIntro;
  }

  public float getRating_score()
  {
    return this.rating_score;
  }

  public String getBanner()
  {
    return this.banner;
  }

  public String getFullBanner()
  {
    return this.fullBanner;
  }

  /** A ranking the book is on: its title and the book's place in it. */
  public static class RankInfo
  {
    private String title;
    private int order;

    public String getTitle()
    {
      return this.title;
    }

    public int getOrder()
    {
      return this.order;
    }
  }
}
