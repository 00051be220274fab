package com.sollalix.zhuishushenqi.model.networkdiagnosis;

public class InternationalIPBean
{
  private String query;

  public void setQuery(String query)
  {
    this.query = query;
  }

  public String getQuery()
  {
    return this.query;
  }
}
