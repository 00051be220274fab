package com.sollalix.zhuishushenqi.model;

public class CacheBookBean
{
  private String bookList;

  public String getBookList()
  {
    return this.bookList;
  }
}
