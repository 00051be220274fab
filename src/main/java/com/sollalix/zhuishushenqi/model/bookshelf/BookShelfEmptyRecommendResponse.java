package com.sollalix.zhuishushenqi.model.bookshelf;

public class BookShelfEmptyRecommendResponse
{
  private BookShelfEmptyRecommendBean book;

  public BookShelfEmptyRecommendBean getBook()
  {
    return this.book;
  }
}
