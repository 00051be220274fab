/*
 * Represents the result of a book source upload and builds the request payload for it. The outer
 * object holds two flags, ok and result, which are only read here. BookSourceData is a separate
 * payload made by createBookSourceData from a book id, a token and extra data. Its app and
 * platform keep their preset defaults unless a setter changes them.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class BookSourceUploadResult
  implements Serializable
{
  private static final long serialVersionUID = -8495736275016176679L;

  private boolean ok;

  private boolean result;

  /**
   * Each call returns a new payload, and null arguments are stored as given.
   */
  public static BookSourceData createBookSourceData(String bookId, String token, String extData)
  {
    BookSourceData data = new BookSourceData();
    data.setBookId(bookId);
    data.setToken(token);
    data.setExtData(extData);
    return data;
  }

  public boolean isOk()
  {
    return this.ok;
  }

  public boolean isResult()
  {
    return this.result;
  }

  /**
   * Both flags must be true. For example, ok=true with result=false gives false, and ok=false
   * gives false whatever result holds.
   */
  public boolean isSuccessful()
  {
    return this.ok && this.result;
  }

  public static class BookSourceData
  {
    /**
     * This preset value and the platform default below apply to every new payload until setApp or
     * setPlatform replaces them.
     */
    private String app = "minenoFree";
    private String bookId;
    private String extData;
    private String platform = "android";
    private String token;

    public String getApp()
    {
      return this.app;
    }

    public String getBookId()
    {
      return this.bookId;
    }

    public String getExtData()
    {
      return this.extData;
    }

    public String getPlatform()
    {
      return this.platform;
    }

    public String getToken()
    {
      return this.token;
    }

    public void setApp(String app)
    {
      this.app = app;
    }

    public void setBookId(String bookId)
    {
      this.bookId = bookId;
    }

    public void setExtData(String extData)
    {
      this.extData = extData;
    }

    public void setPlatform(String platform)
    {
      this.platform = platform;
    }

    public void setToken(String token)
    {
      this.token = token;
    }
  }
}
