package com.sollalix.zhuishushenqi.model;

import com.google.gson.Gson;

/**
 * Body of a chapter-comment praise, sent as JSON under these field names.
 */
public class PriseChapterCommentParams
{
  private int blogtype;
  private String bookid;
  private String chapterblogid;
  private String chapterid;
  private int praisetype;
  private String userid;

  public static String initParams(PriseChapterCommentParams params)
  {
    return new Gson().toJson(params);
  }

  public int getBlogtype()
  {
    return this.blogtype;
  }

  public void setBlogtype(int blogtype)
  {
    this.blogtype = blogtype;
  }

  public String getBookid()
  {
    return this.bookid;
  }

  public void setBookid(String bookid)
  {
    this.bookid = bookid;
  }

  public String getChapterblogid()
  {
    return this.chapterblogid;
  }

  public void setChapterblogid(String chapterblogid)
  {
    this.chapterblogid = chapterblogid;
  }

  public String getChapterid()
  {
    return this.chapterid;
  }

  public void setChapterid(String chapterid)
  {
    this.chapterid = chapterid;
  }

  public int getPraisetype()
  {
    return this.praisetype;
  }

  public void setPraisetype(int praisetype)
  {
    this.praisetype = praisetype;
  }

  public String getUserid()
  {
    return this.userid;
  }

  public void setUserid(String userid)
  {
    this.userid = userid;
  }
}
