package com.sollalix.zhuishushenqi.model;

public class PostCountRoot
{
  private int postCount;
  private boolean ok;

  public int getPostCount()
  {
    return this.postCount;
  }

  public boolean isOk()
  {
    return this.ok;
  }
}
