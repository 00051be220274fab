package com.sollalix.zhuishushenqi.model;

public class Tweet
{
  private User user;
  private String _id;

  public void setUser(User user)
  {
    this.user = user;
  }

  public User getUser()
  {
    return this.user;
  }

  public String get_id()
  {
    return this._id;
  }
}
