package com.sollalix.zhuishushenqi.model;

import java.util.List;

/**
 * The books recommended to a new user.
 */
public class NewUserRecommendBookModel
{
  private List<NewUserRecommendBookModel.RecommendBook> books;

  public List<NewUserRecommendBookModel.RecommendBook> getBooks()
  {
    return this.books;
  }

  /** A recommended book's rating: its score and how many rated it. */
  public static class RatingBean extends BookRating
  {
  }

  /** A book recommended to a new user: the same as RecommendBook. */
  public static class RecommendBook extends com.sollalix.zhuishushenqi.model.RecommendBook
  {
    public RatingBean getRating()
    {
      BookRating bookRating = getBookRating();
      if (bookRating == null) {
        return null;
      }
      RatingBean rating = new RatingBean();
      rating.setCount(bookRating.getCount());
      rating.setScore(bookRating.getScore());
      return rating;
    }
  }
}
