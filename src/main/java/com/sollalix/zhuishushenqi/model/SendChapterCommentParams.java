/*
 * Collects the fields of a chapter comment and turns them into JSON through initParams.
 */
package com.sollalix.zhuishushenqi.model;

import com.google.gson.Gson;

public class SendChapterCommentParams
{
  private int blogtype;
  private String bookid;
  private String chapterid;
  private String content;
  private String userid;

  /**
   * Serializes the given object with a new default Gson, so the JSON keys are the field names.
   * Under Gson's defaults, null string fields are left out, while blogtype always appears and is 0
   * if unset. Example: setting only bookid "b1" and content "hi" gives an object with blogtype 0,
   * bookid "b1" and content "hi".
   */
  public static String initParams(SendChapterCommentParams paramSendChapterCommentParams)
  {
    return new Gson().toJson(paramSendChapterCommentParams);
  }

  public int getBlogtype() {
    return this.blogtype;
  }

  public String getBookid() {
    return this.bookid;
  }

  public String getChapterid() {
    return this.chapterid;
  }

  public String getContent() {
    return this.content;
  }

  public String getUserid() {
    return this.userid;
  }

  public void setBlogtype(int paramInt) {
    this.blogtype = paramInt;
  }

  public void setBookid(String paramString) {
    this.bookid = paramString;
  }

  public void setChapterid(String paramString) {
    this.chapterid = paramString;
  }

  public void setContent(String paramString) {
    this.content = paramString;
  }

  public void setUserid(String paramString) {
    this.userid = paramString;
  }
}
