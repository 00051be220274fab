package com.sollalix.zhuishushenqi.model.homebookcity.nativepage;

public class BookListBean
{
  private String _id;
  private String title;

  public String get_id()
  {
    return this._id;
  }

  public String getTitle()
  {
    return this.title;
  }
}
