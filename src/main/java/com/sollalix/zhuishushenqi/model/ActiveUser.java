package com.sollalix.zhuishushenqi.model;

public class ActiveUser
{
  private String user;

  public String getUser()
  {
    return this.user;
  }
}
