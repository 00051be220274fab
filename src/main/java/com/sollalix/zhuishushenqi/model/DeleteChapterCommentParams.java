/*
 * Holds four request values (blogid, type, typevalue, userid) that callers fill through the
 * setters and then hand to initParams, which turns the object into a JSON string with Gson.
 */
package com.sollalix.zhuishushenqi.model;

import com.google.gson.Gson;

public class DeleteChapterCommentParams
{
  private long blogid;
  private int type;
  private int typevalue;
  private String userid;

  /**
   * Gson writes each field under its Java field name, so renaming a field changes the JSON key;
   * with a default Gson a null userid is left out of the output, and a null argument gives the
   * text "null".
   */
  public static String initParams(DeleteChapterCommentParams paramDeleteChapterCommentParams)
  {
    return new Gson().toJson(paramDeleteChapterCommentParams);
  }

  public long getBlogid()
  {
    return this.blogid;
  }

  public int getType()
  {
    return this.type;
  }

  public int getTypevalue()
  {
    return this.typevalue;
  }

  public String getUserid()
  {
    return this.userid;
  }

  public void setBlogid(long paramLong)
  {
    this.blogid = paramLong;
  }

  public void setType(int paramInt)
  {
    this.type = paramInt;
  }

  public void setTypevalue(int paramInt)
  {
    this.typevalue = paramInt;
  }

  public void setUserid(String paramString)
  {
    this.userid = paramString;
  }
}
