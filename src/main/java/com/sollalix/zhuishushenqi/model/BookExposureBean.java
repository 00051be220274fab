package com.sollalix.zhuishushenqi.model;

/**
 * One book shown on a page, kept until the page reports its exposures: page and position codes,
 * the book, where it was shown and its place in the list.
 */
public class BookExposureBean
{
  private String pageId;
  private String posId;
  private String bookId;
  private String title;
  private String source;
  private String itemType;
  private String index;

  public BookExposureBean(String pageId, String posId, String bookId, String title, String source, String itemType, String index)
  {
    this.pageId = pageId;
    this.posId = posId;
    this.bookId = bookId;
    this.title = title;
    this.source = source;
    this.itemType = itemType;
    this.index = index;
  }

  public BookExposureBean(String pageId, String posId, String bookId, String title, String source, String itemType, int index)
  {
    this(pageId, posId, bookId, title, source, itemType, String.valueOf(index));
  }
}
