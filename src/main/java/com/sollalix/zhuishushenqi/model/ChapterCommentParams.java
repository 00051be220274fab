/*
 * Request parameters for fetching chapter comments: book, chapter and user ids, plus blog type,
 * order type, page number and page size. initParams serializes an instance to JSON with Gson, so
 * the field names become the JSON keys, and renaming a field changes the request.
 */
package com.sollalix.zhuishushenqi.model;

import com.google.gson.Gson;

public class ChapterCommentParams
{
  private int blogtype;
  private String bookid;
  private String chapterid;
  private int ordertype;
  private int pageno;
  private int pagesize;
  private String userid;

  /**
   * Builds a new Gson on each call. With Gson's default settings, unset strings are left out of
   * the output, while unset ints are written as 0.
   */
  public static String initParams(ChapterCommentParams params)
  {
    return new Gson().toJson(params);
  }

  public int getBlogtype()
  {
    return this.blogtype;
  }

  public String getBookid()
  {
    return this.bookid;
  }

  public String getChapterid()
  {
    return this.chapterid;
  }

  public int getOrdertype()
  {
    return this.ordertype;
  }

  public int getPageno()
  {
    return this.pageno;
  }

  public int getPagesize()
  {
    return this.pagesize;
  }

  public String getUserid()
  {
    return this.userid;
  }

  public void setBlogtype(int blogtype)
  {
    this.blogtype = blogtype;
  }

  public void setBookid(String bookid)
  {
    this.bookid = bookid;
  }

  public void setChapterid(String chapterid)
  {
    this.chapterid = chapterid;
  }

  public void setOrdertype(int ordertype)
  {
    this.ordertype = ordertype;
  }

  public void setPageno(int pageno)
  {
    this.pageno = pageno;
  }

  public void setPagesize(int pagesize)
  {
    this.pagesize = pagesize;
  }

  public void setUserid(String userid)
  {
    this.userid = userid;
  }
}
