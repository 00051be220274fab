package com.sollalix.zhuishushenqi.model.BookList;

/**
 * Body of a book-list comment report: the chosen reason (1-based).
 */
public class BookListReportBody
{
  private int reason;

  public BookListReportBody(int reason)
  {
    this.reason = reason;
  }
}
