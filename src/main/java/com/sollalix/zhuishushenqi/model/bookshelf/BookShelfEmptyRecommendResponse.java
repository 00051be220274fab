package com.sollalix.zhuishushenqi.model.bookshelf;

public class BookShelfEmptyRecommendResponse
{
  private String book;

  public String getBook()
  {
    return this.book;
  }
}
