package com.sollalix.zhuishushenqi.model;

public class ActiveUser
{
  private Author user;

  public Author getUser()
  {
    return this.user;
  }
}
