package com.sollalix.zhuishushenqi.model.homebookcity.itembean;

import java.util.Date;

import com.sollalix.zhuishushenqi.model.homebookcity.BookVideosBean;

public class BookCityBookBean
{
  private String _id;
  private String cover;
  private boolean _gg;
  private boolean allowMonthly;
  private boolean allowFree;
  private boolean allowVoucher;
  private String title;
  private String author;
  private boolean advertRead;
  private int buyType;
  private String majorCate;
  private String contentType;
  private int sizetype;
  private boolean fineBook;
  private String copyrightDesc;
  private int chaptersCount;
  private String lastChapter;
  private Date updated;
  private String minorCate;
  private boolean hasCp;
  private int latelyFollower;
  private int wordCount;
  private int retentionRatio;
  private BookCityBookBean.RatingBean rating;
  private boolean isSerial;
  private String bookIndicator;
  private String fullCover;
  private BookVideosBean video;
  private String editorComment;
  private BookCityBookBean.RankBean rank;
  private String editorDate;
  private String editor;
  private boolean exclusive;
  private boolean firstLaunch;
  private String editorTitle;
  private String shortIntro;
  private String price;
  private float discount;

  public String get_id()
  {
    return this._id;
  }

  public String getCover()
  {
    return this.cover;
  }

  public boolean is_gg()
  {
    return this._gg;
  }

  public boolean isAllowMonthly()
  {
    return this.allowMonthly;
  }

  public boolean isAllowFree()
  {
    return this.allowFree;
  }

  public boolean isAllowVoucher()
  {
    return this.allowVoucher;
  }

  public String getTitle()
  {
    return this.title;
  }

  public String getAuthor()
  {
    return this.author;
  }

  public boolean isAdvertRead()
  {
    return this.advertRead;
  }

  public int getBuyType()
  {
    return this.buyType;
  }

  public String getMajorCate()
  {
    return this.majorCate;
  }

  public String getContentType()
  {
    return this.contentType;
  }

  public int getSizetype()
  {
    return this.sizetype;
  }

  public boolean isFineBook()
  {
    return this.fineBook;
  }

  public String getCopyrightDesc()
  {
    return this.copyrightDesc;
  }

  public int getChaptersCount()
  {
    return this.chaptersCount;
  }

  public String getLastChapter()
  {
    return this.lastChapter;
  }

  public Date getUpdated()
  {
    return this.updated;
  }

  public String getMinorCate()
  {
    return this.minorCate;
  }

  public boolean isHasCp()
  {
    return this.hasCp;
  }

  public int getLatelyFollower()
  {
    return this.latelyFollower;
  }

  public int getWordCount()
  {
    return this.wordCount;
  }

  public int getRetentionRatio()
  {
    return this.retentionRatio;
  }

  public BookCityBookBean.RatingBean getRating()
  {
    return this.rating;
  }

  public boolean isIsSerial()
  {
    return this.isSerial;
  }

  public String getBookIndicator()
  {
    return this.bookIndicator;
  }

  public String getFullCover()
  {
    return this.fullCover;
  }

  public BookVideosBean getVideo()
  {
    return this.video;
  }

  public String getEditorComment()
  {
    return this.editorComment;
  }

  public BookCityBookBean.RankBean getRank()
  {
    return this.rank;
  }

  public String getEditorDate()
  {
    return this.editorDate;
  }

  public String getEditor()
  {
    return this.editor;
  }

  public boolean isExclusive()
  {
    return this.exclusive;
  }

  public boolean isFirstLaunch()
  {
    return this.firstLaunch;
  }

  public String getEditorTitle()
  {
    return this.editorTitle;
  }

  public String getShortIntro()
  {
    return this.shortIntro;
  }

  public String getPrice()
  {
    return this.price;
  }

  public float getDiscount()
  {
    return this.discount;
  }

  public static class RatingBean
  {
    private float score;
    private int count;

    public float getScore()
    {
      return this.score;
    }

    public int getCount()
    {
      return this.count;
    }
  }

  public static class RankBean
  {
    private int order;
    private String title;

    public int getOrder()
    {
      return this.order;
    }

    public String getTitle()
    {
      return this.title;
    }
  }
}
