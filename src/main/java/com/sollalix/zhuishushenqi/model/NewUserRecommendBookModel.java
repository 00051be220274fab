package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class NewUserRecommendBookModel
{
  private List<NewUserRecommendBookModel.RecommendBook> books;

  public List<NewUserRecommendBookModel.RecommendBook> getBooks()
  {
    return this.books;
  }

  public static class RatingBean
  {
  }

  public static class RecommendBook
  {
  }
}
