package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class UserUnusualOptBean
{
  private boolean ok;
  private int code;
  private List<String> books;

  public boolean isOk()
  {
    return this.ok;
  }

  public int getCode()
  {
    return this.code;
  }

  public List<String> getBooks()
  {
    return this.books;
  }
}
