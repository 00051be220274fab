package com.sollalix.zhuishushenqi.model.BookList;

public class BookListResultRoot
{
  private boolean ok;
  private String msg;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getMsg()
  {
    return this.msg;
  }
}
