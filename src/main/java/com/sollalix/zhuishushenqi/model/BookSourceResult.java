/*
 * Read-only result of a book source query: an ok flag and a nested Result carrying app, book id,
 * extra data, platform and user id. Neither class declares setters, so the values can only come
 * from code that fills the fields directly.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class BookSourceResult
  implements Serializable
{
  /**
   * A fixed serialVersionUID keeps previously serialized instances readable after recompiling, as
   * long as the fields stay compatible.
   */
  private static final long serialVersionUID = -1928060573787513904L;
  private boolean ok;
  private BookSourceResult.Result result;

  public BookSourceResult.Result getResult()
  {
    return this.result;
  }

  public boolean isOk()
  {
    return this.ok;
  }

  /**
   * This type must be Serializable because the outer class holds it as a field, and a non-null
   * non-serializable field would make serialization of the outer object fail.
   */
  public static class Result
    implements Serializable
  {
    private static final long serialVersionUID = -7876420352805205417L;
    private String app;
    private String bookId;
    private String extData;
    private String platform;
    private String userId;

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

    public String getUserId()
    {
      return this.userId;
    }
  }
}
