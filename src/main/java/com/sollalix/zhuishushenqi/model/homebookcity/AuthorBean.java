package com.sollalix.zhuishushenqi.model.homebookcity;

public class AuthorBean
{
  private String _id;

  public String get_id()
  {
    return this._id;
  }
}
