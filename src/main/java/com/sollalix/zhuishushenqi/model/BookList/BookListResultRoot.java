package com.sollalix.zhuishushenqi.model.BookList;

public class BookListResultRoot
{
  private boolean ok;
  public String msg;
  public String code;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getMsg()
  {
    return this.msg;
  }
}
