package com.sollalix.zhuishushenqi.model;

import java.util.Date;

public class BookRecordNew
{
  private BookRecordNew.BookV3[] bookShelfs;

  public BookRecordNew.BookV3[] getBookShelfs()
  {
    return this.bookShelfs;
  }

  public static class BookV3
  {
    private Date modifyTime;
    private Date recordUpdated;
    private Date updated;
    private String id;
    private String type;

    public String getType()
    {
      return this.type;
    }

    public String getId()
    {
      return this.id;
    }

    public Date getUpdated()
    {
      return this.updated;
    }

    public Date getRecordUpdated()
    {
      return this.recordUpdated;
    }

    public Date getModifyTime()
    {
      return this.modifyTime;
    }
  }
}
