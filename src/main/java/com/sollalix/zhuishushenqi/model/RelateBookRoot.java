package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class RelateBookRoot
{
  private boolean ok;
  private List<BookSummary> books;

  public boolean isOk()
  {
    return this.ok;
  }

  public List<BookSummary> getBooks()
  {
    return this.books;
  }
}
