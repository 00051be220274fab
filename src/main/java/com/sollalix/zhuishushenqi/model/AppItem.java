package com.sollalix.zhuishushenqi.model;

public class AppItem
{
  private String _id;
  private String name;
  private String download_link;

  public String get_id()
  {
    return this._id;
  }

  public String getName()
  {
    return this.name;
  }

  public String getDownload_link()
  {
    return this.download_link;
  }
}
