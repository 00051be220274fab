package com.sollalix.zhuishushenqi.model;

public class ReEditShortComment
{
  private boolean ok;
  private int rating;
  private String doc;

  public boolean isOk()
  {
    return this.ok;
  }

  public int getRating()
  {
    return this.rating;
  }

  public String getDoc()
  {
    return this.doc;
  }
}
