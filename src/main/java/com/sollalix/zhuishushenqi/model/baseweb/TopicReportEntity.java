package com.sollalix.zhuishushenqi.model.baseweb;

public class TopicReportEntity
{
  private String id;
  private String type;

  public String getId()
  {
    return this.id;
  }

  public String getType()
  {
    return this.type;
  }
}
