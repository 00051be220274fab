package com.sollalix.zhuishushenqi.model;

public class BookDetailRange
{
  private boolean serial;
  private int from;
  private int to;
  private String bookId;
  private String bookTitle;
  private String author;
  private String cover;
  private int latelyFollower;
  private int wordCount;
  private double retentionRatio;
  private boolean allowMonthly;
  private boolean allowFree;
  private String superscript;
  private String contentType;

  public void setSerial(boolean serial)
  {
    this.serial = serial;
  }

  public void setFrom(int from)
  {
    this.from = from;
  }

  public void setTo(int to)
  {
    this.to = to;
  }

  public void setBookId(String bookId)
  {
    this.bookId = bookId;
  }

  public void setBookTitle(String bookTitle)
  {
    this.bookTitle = bookTitle;
  }

  public void setAuthor(String author)
  {
    this.author = author;
  }

  public void setCover(String cover)
  {
    this.cover = cover;
  }

  public void setLatelyFollower(int latelyFollower)
  {
    this.latelyFollower = latelyFollower;
  }

  public void setWordCount(int wordCount)
  {
    this.wordCount = wordCount;
  }

  public void setRetentionRatio(double retentionRatio)
  {
    this.retentionRatio = retentionRatio;
  }

  public void setAllowMonthly(boolean allowMonthly)
  {
    this.allowMonthly = allowMonthly;
  }

  public void setAllowFree(boolean allowFree)
  {
    this.allowFree = allowFree;
  }

  public void setSuperscript(String superscript)
  {
    this.superscript = superscript;
  }

  public void setContentType(String contentType)
  {
    this.contentType = contentType;
  }

  public String getBookId()
  {
    return this.bookId;
  }

  public String getBookTitle()
  {
    return this.bookTitle;
  }

  public int getFrom()
  {
    return this.from;
  }

  public int getTo()
  {
    return this.to;
  }

  public String getCover()
  {
    return this.cover;
  }

  public String getAuthor()
  {
    return this.author;
  }

  public int getLatelyFollower()
  {
    return this.latelyFollower;
  }

  public int getWordCount()
  {
    return this.wordCount;
  }

  public double getRetentionRatio()
  {
    return this.retentionRatio;
  }
}
