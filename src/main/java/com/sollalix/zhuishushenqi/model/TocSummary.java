package com.sollalix.zhuishushenqi.model;

public class TocSummary
{
  private String _id;
  private String source;

  public String get_id()
  {
    return this._id;
  }

  public String getSource()
  {
    return this.source;
  }
}
