/*
 * Extends Root with a list of BookSummary and an int total. total is a separate field and is not
 * derived from the list's size.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class SearchResultRoot extends Root
{
  private List<BookSummary> books;
  private int total;

  public List<BookSummary> getBooks()
  {
    return this.books;
  }

  public int getTotal()
  {
    return this.total;
  }

  public void setBooks(List<BookSummary> paramList)
  {
    this.books = paramList;
  }

  public void setTotal(int paramInt)
  {
    this.total = paramInt;
  }
}
