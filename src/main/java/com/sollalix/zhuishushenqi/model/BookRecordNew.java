package com.sollalix.zhuishushenqi.model;

public class BookRecordNew
{
  private BookRecordNew.BookV3[] bookShelfs;

  public BookRecordNew.BookV3[] getBookShelfs()
  {
    return this.bookShelfs;
  }

  public static class BookV3
  {
  }
}
